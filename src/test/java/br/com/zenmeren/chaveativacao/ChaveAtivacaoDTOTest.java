/*
 * Tests the text form of an activation key: a 14-digit CNPJ, then the expiry date as yyyyMMdd,
 * then the system id, written by toString and read back by fromJson.
 */
package br.com.zenmeren.chaveativacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.util.List;
import org.junit.Test;

public class ChaveAtivacaoDTOTest {

    @Test
    public void toStringEscreveCnpjDataESistema() {
        ChaveAtivacaoDTO chave = new ChaveAtivacaoDTO();
        chave.setCnpj("12345678000195");
        chave.setDataExpiracao(LocalDate.of(2025, 12, 31));

        // No system was set on the object, yet the expected text still ends with the system id
        // after 20251231.
        assertEquals("1234567800019520251231oobj-nfe", chave.toString());
    }

    @Test
    public void fromJsonLeCnpjDataESistemas() {
        ChaveAtivacaoDTO chave = ChaveAtivacaoDTO.fromJson("9876543200018820260301oobj-nfe");

        assertEquals("98765432000188", chave.getCnpj());
        assertEquals(LocalDate.of(2026, 3, 1), chave.getDataExpiracao());
        assertEquals(List.of("oobj-nfe"), chave.getIdsSistemas());
    }

    @Test
    public void fromJsonRecusaTextoInvalido() {
        // 14 CNPJ digits plus 4 year digits leave no room for month and day.
        assertThrows(StringIndexOutOfBoundsException.class, () -> ChaveAtivacaoDTO.fromJson("123456780001952025"));
        // "AB" sits where the month digits go.
        assertThrows(NumberFormatException.class, () -> ChaveAtivacaoDTO.fromJson("123456780001952025AB31"));
        // February 31 does not exist.
        assertThrows(DateTimeException.class, () -> ChaveAtivacaoDTO.fromJson("1234567800019520250231"));
    }
}
