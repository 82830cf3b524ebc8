package Receptora.model.dao;

import Receptora.model.pojo.PojoPendencia;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DAOPendencia {

    private static DAOPendencia instance = null;

    /**
     * Os métodos desta Classe implementam o padrão Singleton.
     * @return instance
     */
    public static DAOPendencia getInstance() {
            if (instance == null) {
                    instance = new DAOPendencia();
            }
            return instance;
    }

    /**
     * Grava uma pendência: o valor desconhecido (conta ou evento) e o motivo.
     * @param pendencia objeto
     */
    public void create(PojoPendencia pendencia){
        DAOBase.executa("insert into pendencia (pendencia, motivo) values (?,?)", pendencia.getPendencia(), pendencia.getMotivo());
    }

    /**
     * Select de todas as pendências; lista vazia quando não há nenhuma.
     * @param pendencia objeto (não filtra)
     * @return lista de pendências
     */
    public List<PojoPendencia> readByExample(PojoPendencia pendencia){
        List<PojoPendencia> lista = DAOBase.consulta("select * from pendencia order by id_pendencia", DAOPendencia::le);
        return lista == null ? new ArrayList<PojoPendencia>() : lista;
    }

    /**
     * Apaga a pendência com o valor recebido.
     * @param pendencia valor pendente (conta ou evento)
     */
    public void deletePendencia(String pendencia){
        DAOBase.executa("delete from pendencia where pendencia = ?", pendencia);
    }

    /**
     * True quando o valor já está pendente.
     */
    public boolean readByPendencia(String pendencia){
        return DAOBase.primeiro(DAOBase.consulta("select * from pendencia where pendencia = ?", DAOPendencia::le, pendencia)) != null;
    }

    private static PojoPendencia le(ResultSet resultado) throws SQLException {
        PojoPendencia pendencia = new PojoPendencia();
        pendencia.setIdPendencia(resultado.getInt("ID_PENDENCIA"));
        pendencia.setPendencia(resultado.getString("PENDENCIA"));
        pendencia.setMotivo(resultado.getString("MOTIVO"));
        return pendencia;
    }
}
