package Receptora.model.dao;

import Receptora.model.pojo.PojoContas;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class DAOConta {

    private static DAOConta instance = null;

    /**
     * Os métodos desta Classe implementam o padrão Singleton.
     * @return instance
     */
    public static DAOConta getInstance() {
            if (instance == null) {
                    instance = new DAOConta();
            }
            return instance;
    }

    /**
     * Grava uma conta nova; ID_CT é gerado pelo banco.
     * @param conta objeto
     */
    public void create(PojoContas conta){
        DAOBase.executa("insert into conta (nome_ct, id_conta_ct) values (?,?)", conta.getNome_ct(), conta.getId_conta_ct());
    }

    /**
     * Select de todas as contas.
     * @param conta objeto (não filtra)
     * @return lista de contas
     */
    public List<PojoContas> readByExample(PojoContas conta){
        return DAOBase.consulta("select * from conta order by id_ct", DAOConta::le);
    }

    /**
     * Atualiza o nome da conta com o número recebido.
     * @param conta objeto
     */
    public void update(PojoContas conta){
        DAOBase.executa("update conta set nome_ct = ? where id_conta_ct = ?", conta.getNome_ct(), conta.getId_conta_ct());
    }

    /**
     * Apaga a conta pelo número da conta.
     * @param idConta número da conta
     */
    public void deleteIdConta(String idConta){
        DAOBase.executa("delete from conta where id_conta_ct = ?", idConta);
    }

    /**
     * Busca a conta pelo número da conta (ID_CONTA_CT); null quando não existe.
     */
    public PojoContas readByNumConta(String numeroConta){
        return DAOBase.primeiro(DAOBase.consulta("select * from conta where id_conta_ct = ?", DAOConta::le, numeroConta));
    }

    /**
     * Busca a conta pelo número de 4 caracteres da mensagem; null quando não existe.
     */
    public PojoContas readById(String id){
        return readByNumConta(id);
    }

    /**
     * Busca a conta pela chave ID_CT; null quando não existe.
     */
    public PojoContas retornaContaById(int id){
        return DAOBase.primeiro(DAOBase.consulta("select * from conta where id_ct = ?", DAOConta::le, id));
    }

    public List<PojoContas> retornaTodasContas(){
        return readByExample(null);
    }

    private static PojoContas le(ResultSet resultado) throws SQLException {
        PojoContas conta = new PojoContas();
        conta.setId_ct(resultado.getInt("ID_CT"));
        conta.setNome_ct(resultado.getString("NOME_CT"));
        conta.setId_conta_ct(resultado.getString("ID_CONTA_CT"));
        return conta;
    }
}
