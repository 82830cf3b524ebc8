/*
 * Stores and maintains received-event report rows through DAOReport. CadastroReport assembles a
 * PojoReport from values that SerialData parses out of a serial message. The other methods pass
 * updates, counts, date-based changes, limited listings and a full delete to the DAO unchanged.
 */
package Receptora.control;

import Receptora.model.dao.DAOReport;
import Receptora.model.pojo.PojoReport;

import java.util.List;

public class ControllerReport {
    

    public static ControllerReport instance = null;
    public static ControllerReport getInstance(){
        if(instance==null){
            instance=new ControllerReport();
        }
        return instance;
    }
    
    /**
     * particao arrives as a String and is parsed with Integer.valueOf, so a non-numeric partition
     * throws NumberFormatException before create runs. The account and event ids are stored both
     * as foreign keys and again in conta and evento.
     */
    public void CadastroReport(int idConta, String usuario, int idEvento, String particao, String data, String conta, int evento, String status){
        PojoReport report = new PojoReport();
        report.setId_conta_ct_fk(idConta);
        report.setUsuario_rp(usuario);
        report.setId_evento_ev_fk(idEvento);
        report.setParticao_rp(Integer.valueOf(particao));
        report.setData_rp(data);
        report.setConta(conta);
        report.setEvento(evento);
        report.setStatus(status);
        DAOReport.getInstance().create(report);
    }

    /**
     * The PojoReport passed to update carries only conta and the account foreign key.
     */
    public void AtualizarConta(String conta, int clienteId){
        PojoReport report = new PojoReport();
        report.setConta(conta);
        report.setId_conta_ct_fk(clienteId);
        DAOReport.getInstance().update(report);
    }
        
    public List<PojoReport> ListarReport(PojoReport conta){
        List<PojoReport> result;
        result = DAOReport.getInstance().readByExample(conta);
        return result;
    }
    
    public void AtualizarEvento(int id){
        DAOReport.getInstance().atualizarEvento(id);
    }
    
    public int retornaNumeroEventos(){
        return DAOReport.getInstance().retornaNumeroEventos();
    }
    
    public void atualizaByData(String data){
        DAOReport.getInstance().atualizaByData(data);
    }
    
    /**
     * Returns whatever list listarQuantidade gives for this count.
     */
    public List<PojoReport> ListarQuantidade(int quantidade){
        return DAOReport.getInstance().listarQuantidade(quantidade);
    }
    
    public void deletarTudo(){
        DAOReport.getInstance().deletarTudo();
    }
    
}
