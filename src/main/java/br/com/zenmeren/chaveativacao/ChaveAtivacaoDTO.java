/*
 * Converts an activation key between a fixed-position string and its fields. fromJson slices a
 * 14-character CNPJ, a yyyyMMdd expiry date and the systems part from index 22. toString writes
 * the same layout back, so the two match only when the systems part is the single constant id.
 */
package br.com.zenmeren.chaveativacao;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChaveAtivacaoDTO {
    /**
     * Each field ends where the next begins, so the CNPJ spans 0 to 13 and the year 14 to 17.
     */
    private static final int INDICE_INICIO_CNPJ = 0;
    private static final int INDICE_INICIO_ANO = 14;
    private static final int INDICE_INICIO_MES = 18;
    private static final int INDICE_INICIO_DIA = 20;
    private static final int INDICE_INICIO_SISTEMA = 22;

    private static final String OOBJ_NFE_SISTEMA = "oobj-nfe";

    private String cnpj;
    private LocalDate dataExpiracao;
    /**
     * Starts empty so a default-built key has a non-null list.
     */
    private List<String> idsSistemas = new ArrayList<>();

    public ChaveAtivacaoDTO() {

    }

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public LocalDate getDataExpiracao() {
        return dataExpiracao;
    }

    public void setDataExpiracao(LocalDate dataExpiracao) {
        this.dataExpiracao = dataExpiracao;
    }

    public List<String> getIdsSistemas() {
        return idsSistemas;
    }

    public void setIdsSistemas(List<String> idsSistemas) {
        this.idsSistemas = idsSistemas;
    }

    /**
     * BASIC_ISO_DATE writes the eight yyyyMMdd digits that fill offsets 14 to 21. dataExpiracao
     * must be set or format fails. The systems part is always the constant, whatever idsSistemas
     * holds.
     */
    @Override
    public String toString() {
        // Formata usando o padrão.
        //			0              : 13 - CNPJ
        //			14             : 17 - ANO
        //			18             : 19 - MES
        //			20             : 21 - DIA
        //			22             : RESTO - SISTEMAS
        return this.getCnpj() +
                getDataExpiracao().format(DateTimeFormatter.BASIC_ISO_DATE) +
                OOBJ_NFE_SISTEMA;
    }

    /**
     * Reads only by position, so the input needs at least 22 characters, and anything from offset
     * 22 on is not read. Non-digit date parts throw NumberFormatException, and an impossible month
     * or day makes LocalDate.of throw.
     */
    public static ChaveAtivacaoDTO fromJson(String json) {
        ChaveAtivacaoDTO chaveAtivacaoDTO = new ChaveAtivacaoDTO();

        chaveAtivacaoDTO.setCnpj(json.substring(INDICE_INICIO_CNPJ, INDICE_INICIO_ANO));
        String ano = json.substring(INDICE_INICIO_ANO, INDICE_INICIO_MES);
        String mes = json.substring(INDICE_INICIO_MES, INDICE_INICIO_DIA);
        String dia = json.substring(INDICE_INICIO_DIA, INDICE_INICIO_SISTEMA);
        chaveAtivacaoDTO.setDataExpiracao(LocalDate.of(Integer.parseInt(ano), Integer.parseInt(mes), Integer.parseInt(dia)));
        // Arrays.asList gives a fixed-size list, so adding to it later throws.
        chaveAtivacaoDTO.setIdsSistemas(Arrays.asList(OOBJ_NFE_SISTEMA));

        return chaveAtivacaoDTO;
    }
}
