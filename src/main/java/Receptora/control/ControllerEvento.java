/*
 * Thin layer over DAOEvento for event types. Create and update build a PojoEvento from strings,
 * parsing the id with Integer.valueOf, and the remaining methods pass deletes and lookups to the
 * DAO. It keeps no state besides its lazily created instance. SerialData calls NomeEvento to
 * resolve a received code and CadastroEvento to register a placeholder when no event matches.
 */
package Receptora.control;

import Receptora.model.dao.DAOEvento;
import Receptora.model.pojo.PojoEvento;

import java.util.List;

public class ControllerEvento {
    
    public static ControllerEvento instance = null;
    public static ControllerEvento getInstance(){
        if(instance==null){
            instance=new ControllerEvento();
        }
        return instance;
    }
    
    /**
     * Integer.valueOf throws NumberFormatException for a non-numeric id before anything reaches
     * the DAO.
     */
    public void CadastroEvento(String id, String nome, String prioridade){
        PojoEvento evento =new PojoEvento();
        evento.setId_ev(Integer.valueOf(id));
        evento.setNome_ev(nome);
        evento.setPrioridade_ev(prioridade);
        DAOEvento.getInstance().create(evento);
    }

    public List<PojoEvento> ListarEventos(PojoEvento evento){
        List<PojoEvento> result;
        result = DAOEvento.getInstance().readByExample(evento);
        return result;
    }
    
    public void AtualizarEvento(String id, String nome, String prioridade){
        PojoEvento evento =new PojoEvento();
        evento.setId_ev(Integer.valueOf(id));
        evento.setNome_ev(nome);
        evento.setPrioridade_ev(prioridade);
        DAOEvento.getInstance().update(evento);
    }
        
    public void ApagarEvento(int id){
        DAOEvento.getInstance().deleteIdEvento(id);
    }
    
    
    
    /**
     * Returns true when readByNumEvento finds a record whose id_ev equals numeroEvento. With no
     * record, idEvento stays -1, so any other number gives false.
     */
    public boolean LerEvento(int numeroEvento) {
    
    PojoEvento evento;
    int idEvento = -1;
    boolean result = false;

    evento=DAOEvento.getInstance().readByNumEvento(numeroEvento);
    
    if(evento != null)
    {
        idEvento=evento.getId_ev();
    }
    
     if(numeroEvento == idEvento)
     {
         result = true;
     }
    
     
    return result;  
    }
    
     /**
      * Returns the record from readById, or null.
      */
     public PojoEvento NomeEvento(int id) {
    
    PojoEvento evento;
    
    evento=DAOEvento.getInstance().readById(id);
    return evento;  
    }
     
     /**
      * Performs the same readById lookup as NomeEvento.
      */
     public PojoEvento retornaIdEvento(int id) {
    
    PojoEvento evento;
    
    evento=DAOEvento.getInstance().readById(id);
     
    return evento;  
    }
}
