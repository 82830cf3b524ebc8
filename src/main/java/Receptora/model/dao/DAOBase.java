package Receptora.model.dao;

import Receptora.model.ConnectionManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Comandos com parâmetros usados por DAOConta, DAOEvento e DAOPendencia: cada chamada abre sua
 * conexão e fecha conexão e statement no finally, como em DAOReport.
 */
class DAOBase {

    /** Lê uma linha do ResultSet. */
    interface Leitor<T> {
        T le(ResultSet resultado) throws SQLException;
    }

    /** Comando sem resultado (insert, update, delete). */
    static void executa(String sql, Object... valores){
        consulta(sql, null, valores);
    }

    /**
     * Null quando a conexão ou a consulta falham; lista vazia quando nada é encontrado. Sem
     * leitor, só executa o comando e devolve null.
     */
    static <T> List<T> consulta(String sql, Leitor<T> leitor, Object... valores){
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet resultado = null;
        List<T> lista = null;
        try {
            connection = ConnectionManager.getInstance().getConnection();
            statement = connection.prepareStatement(sql);
            for (int i = 0; i < valores.length; i++) {
                statement.setObject(i + 1, valores[i]);
            }
            if (leitor == null) {
                statement.execute();
                return null;
            }
            resultado = statement.executeQuery();
            lista = new ArrayList<T>();
            while (resultado.next()) {
                lista.add(leitor.le(resultado));
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            try {
                if (resultado != null) {
                    resultado.close();
                }
                if (statement != null) {
                    statement.close();
                }
                if (connection != null) {
                    connection.close();
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        return lista;
    }

    /** Primeiro elemento, ou null quando a lista é nula ou vazia. */
    static <T> T primeiro(List<T> lista){
        return (lista == null || lista.isEmpty()) ? null : lista.get(0);
    }
}
