/*
 * Records pending items, each stored as a value plus a reason text in a PojoPendencia, such as
 * account or event codes that arrived without a registered record. SerialData checks
 * verificaPendencia before CadastroPendencia, so a code is registered once, and then starts the
 * pending-button timer.
 */
package Receptora.control;

import Receptora.model.TimerBtnPendencia;
import Receptora.model.dao.DAOPendencia;
import Receptora.model.pojo.PojoPendencia;

import java.util.List;

/**
 * Lazily created single instance over DAOPendencia.
 */
public class ControllerPendencia {
    

    public static ControllerPendencia instance = null;
    public static ControllerPendencia getInstance(){
        if(instance==null){
            instance=new ControllerPendencia();
        }
        return instance;
    }
    
    public void CadastroPendencia(String pendenciaValor, String motivo){
        PojoPendencia pendencia = new PojoPendencia();
        pendencia.setPendencia(pendenciaValor);
        pendencia.setMotivo(motivo);
        DAOPendencia.getInstance().create(pendencia);
    }

    public List<PojoPendencia> ListarPendencias(PojoPendencia pendencia){
        List<PojoPendencia> result;
        result = DAOPendencia.getInstance().readByExample(pendencia);
        return result;
    }

    public void ApagarPendencia(String pendencia){
        DAOPendencia.getInstance().deletePendencia(pendencia);
    }
    
    /**
     * Returns the boolean that readByPendencia gives for this value.
     */
    public boolean verificaPendencia(String pendencia){
        if(DAOPendencia.getInstance().readByPendencia(pendencia)){
            return true;
        }
        return false;
    }
    
    /**
     * Delegates to the shared TimerBtnPendencia instance, which SerialData also starts directly.
     */
    public void iniciaTimer(){
        TimerBtnPendencia.getInstance().iniciaTimer();
    }
    
}
