package Receptora.model.dao;

import Receptora.model.pojo.PojoEvento;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class DAOEvento {

    private static DAOEvento instance = null;

    /**
     * Os métodos desta Classe implementam o padrão Singleton.
     * @return instance
     */
    public static DAOEvento getInstance() {
            if (instance == null) {
                    instance = new DAOEvento();
            }
            return instance;
    }

    /**
     * Grava um evento novo; ID_EV é o próprio código do evento.
     * @param evento objeto
     */
    public void create(PojoEvento evento){
        DAOBase.executa("insert into evento (id_ev, nome_ev, prioridade_ev) values (?,?,?)", evento.getId_ev(), evento.getNome_ev(), evento.getPrioridade_ev());
    }

    /**
     * Select de todos os eventos.
     * @param evento objeto (não filtra)
     * @return lista de eventos
     */
    public List<PojoEvento> readByExample(PojoEvento evento){
        return DAOBase.consulta("select * from evento order by id_ev", DAOEvento::le);
    }

    /**
     * Atualiza nome e prioridade do evento com o código recebido.
     * @param evento objeto
     */
    public void update(PojoEvento evento){
        DAOBase.executa("update evento set nome_ev = ?, prioridade_ev = ? where id_ev = ?", evento.getNome_ev(), evento.getPrioridade_ev(), evento.getId_ev());
    }

    /**
     * Apaga o evento pelo código.
     * @param idEvento código do evento
     */
    public void deleteIdEvento(int idEvento){
        DAOBase.executa("delete from evento where id_ev = ?", idEvento);
    }

    /**
     * Busca o evento pelo código (ID_EV); null quando não existe.
     */
    public PojoEvento readByNumEvento(int numeroEvento){
        return DAOBase.primeiro(DAOBase.consulta("select * from evento where id_ev = ?", DAOEvento::le, numeroEvento));
    }

    /**
     * Busca o evento pelo código (ID_EV); null quando não existe.
     */
    public PojoEvento readById(int id){
        return readByNumEvento(id);
    }

    private static PojoEvento le(ResultSet resultado) throws SQLException {
        PojoEvento evento = new PojoEvento();
        evento.setId_ev(resultado.getInt("ID_EV"));
        evento.setNome_ev(resultado.getString("NOME_EV"));
        evento.setPrioridade_ev(resultado.getString("PRIORIDADE_EV"));
        return evento;
    }
}
