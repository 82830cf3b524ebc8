/*
 * Carries one pending item with its id, text and reason; the explicit initial values 0 and null
 * are the Java defaults, so a fresh instance reports id 0 and null strings.
 */
package Receptora.model.pojo;

public class PojoPendencia {

    private int idPendencia = 0;
    private String pendencia = null;
    private String motivo = null;

    public int getIdPendencia() {
        return idPendencia;
    }

    public void setIdPendencia(int idPendencia) {
        this.idPendencia = idPendencia;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public String getPendencia() {
        return pendencia;
    }

    public void setPendencia(String pendencia) {
        this.pendencia = pendencia;
    }
}
