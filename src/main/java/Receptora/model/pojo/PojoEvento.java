/*
 * Holds one event row: an int key, a name and a priority kept as a String, read and written
 * through underscore-named accessors that store values exactly as given.
 */
package Receptora.model.pojo;

public class PojoEvento {
    
    private int idEv;
    private String nomeEv;
    private String prioridadeEv;

    public int getId_ev() {
        return idEv;
    }

    public void setId_ev(int id_ev) {
        this.idEv = id_ev;
    }

    public String getNome_ev() {
        return nomeEv;
    }

    public void setNome_ev(String nome_ev) {
        this.nomeEv = nome_ev;
    }

    public String getPrioridade_ev() {
        return prioridadeEv;
    }

    public void setPrioridade_ev(String prioridade_ev) {
        this.prioridadeEv = prioridade_ev;
    }
}
