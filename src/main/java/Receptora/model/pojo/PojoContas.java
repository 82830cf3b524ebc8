/*
 * Holds one account row as a plain data object: an int key, a name and a String account
 * identifier, exposed through underscore-named getters and setters that store values with no
 * validation.
 */
package Receptora.model.pojo;

public class PojoContas {
    
    private int idCt;
    private String nomeCt;
    private String idContaCt;

    public int getId_ct() {
        return idCt;
    }

    public void setId_ct(int id_ct) {
        this.idCt = id_ct;
    }

    public String getNome_ct() {
        return nomeCt;
    }

    public void setNome_ct(String nome_ct) {
        this.nomeCt = nome_ct;
    }

    public String getId_conta_ct() {
        return idContaCt;
    }

    public void setId_conta_ct(String id_conta_ct) {
        this.idContaCt = id_conta_ct;
    }
    
}
