/*
 * Thin layer over DAOConta for account records. Create and update build a PojoContas from plain
 * strings, and the other methods pass a lookup or delete straight to the DAO and return its
 * result. It holds no state beyond its own lazily created instance. Lookups by account number give
 * false, null or 0 when readByNumConta finds nothing.
 */
package Receptora.control;

import Receptora.model.dao.DAOConta;
import Receptora.model.pojo.PojoContas;

import java.util.List;

public class ControllerConta {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static ControllerConta instance = null;
    public static ControllerConta getInstance(){
        if(instance==null){
            instance=new ControllerConta();
        }
        return instance;
    }

    /**
     * Only the account number and the name are set on the new record before create.
     */
    public void CadastroConta(String idConta, String nome){
        PojoContas conta = new PojoContas();
        conta.setId_conta_ct(idConta);
        conta.setNome_ct(nome);
        DAOConta.getInstance().create(conta);
    }

    public List<PojoContas> ListarContas(PojoContas conta){
        List<PojoContas> result;
        result = DAOConta.getInstance().readByExample(conta);
        return result;
    }

        public void AtualizarConta(String idConta, String nome){
        PojoContas conta = new PojoContas();
        conta.setId_conta_ct(idConta);
        conta.setNome_ct(nome);
        DAOConta.getInstance().update(conta);
    }

    public void ApagarConta(String idConta){
        DAOConta.getInstance().deleteIdConta(idConta);
    }

    /**
     * Returns true only when readByNumConta finds a record whose id_conta_ct equals numeroConta.
     * The null-aware test keeps a null numeroConta from throwing.
     */
    public boolean LerConta(String numeroConta) {
    
    PojoContas conta;
    String idConta = "";
    boolean result = false;

    conta=DAOConta.getInstance().readByNumConta(numeroConta);
    
    if(conta != null)
    {
        idConta=conta.getId_conta_ct();
    }
    
     if(numeroConta == null ? idConta == null : numeroConta.equals(idConta))
     {
         result = true;
     }
    
     
    return result;  
    }
    
     /**
      * Returns the record from readById unchanged, or null when none exists.
      */
     public PojoContas NomeConta(String id) {
    
    PojoContas conta;
    
    conta=DAOConta.getInstance().readById(id);
     
    return conta;  
    }
     
     public PojoContas retornaIdConta(String numeroConta) {
    
    PojoContas conta;
    conta=DAOConta.getInstance().readByNumConta(numeroConta);
    
    return conta;  
    }
     
    /**
     * Looks up by the numeric id_ct, whereas NomeConta passes a String to readById.
     */
    public PojoContas retornaId(int id) {
    return DAOConta.getInstance().retornaContaById(id);
    }
    
    /**
     * Maps an account number to the record's numeric id_ct, or 0 when nothing matches. SerialData
     * calls it right after creating a placeholder account.
     */
    public int retornaIdPorNumConta(String numeroConta) {
    
    PojoContas conta;
    int id = 0;
    
    conta=DAOConta.getInstance().readByNumConta(numeroConta);
    
    if(conta != null)
    {
        id=conta.getId_ct();
    }
    
    return id;  
    }
    
    public List<PojoContas> retornaTodasContas(){
        return DAOConta.getInstance().retornaTodasContas();
    }
    
}
