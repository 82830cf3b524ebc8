/*
 * Holds one report row together with the account and event it refers to. The int foreign keys, the
 * conta String and the evento int are stored independently, and no setter keeps them in step with
 * pjc or pje. Every accessor stores and returns values as given, with underscore-named methods
 * mapping onto camelCase fields.
 */
package Receptora.model.pojo;

public class PojoReport {
    
    private int idRp;
    private int idContaCtFk;/*Chave estrangeira de POJO_CONTAS*/
    private int idEventoEvFk;/*Chave estrangeira de POJO_EVENTOS*/
    private int particaoRp;
    private String usuarioRp;
    /**
     * The timestamp is kept as text, so no parsing or format check happens here.
     */
    private String dataRp;
    private String conta;
    private int evento;
    
    private String status;
    
    /**
     * Both nested objects start as fresh empty instances, so getPjc and getPje return non-null
     * objects until a setter is passed null.
     */
    private PojoContas pjc = new PojoContas();
    private PojoEvento pje = new PojoEvento();

    public PojoContas getPjc() {
        return pjc;
    }

    public void setPjc(PojoContas pjc) {
        this.pjc = pjc;
    }

    public PojoEvento getPje() {
        return pje;
    }

    public void setPje(PojoEvento pje) {
        this.pje = pje;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getEvento() {
        return evento;
    }

    public void setEvento(int evento) {
        this.evento = evento;
    }

    public String getConta() {
        return conta;
    }

    public void setConta(String conta) {
        this.conta = conta;
    }

    public int getId_rp() {
        return idRp;
    }

    public void setId_rp(int id_rp) {
        this.idRp = id_rp;
    }

    public int getId_conta_ct_fk() {
        return idContaCtFk;
    }

    public void setId_conta_ct_fk(int id_conta_ct_fk) {
        this.idContaCtFk = id_conta_ct_fk;
    }

    public int getId_evento_ev_fk() {
        return idEventoEvFk;
    }

    public void setId_evento_ev_fk(int id_evento_ev_fk) {
        this.idEventoEvFk = id_evento_ev_fk;
    }

    public int getParticao_rp() {
        return particaoRp;
    }

    public void setParticao_rp(int particao_rp) {
        this.particaoRp = particao_rp;
    }

    public String getUsuario_rp() {
        return usuarioRp;
    }

    public void setUsuario_rp(String usuario_rp) {
        this.usuarioRp = usuario_rp;
    }   

    public String getData_rp() {
        return dataRp;
    }

    public void setData_rp(String data_rp) {
        this.dataRp = data_rp;
    }
    
}
