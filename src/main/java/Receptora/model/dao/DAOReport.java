/*
 * Reads and writes rows of the report table. Each method takes a fresh connection from
 * ConnectionManager and closes its statement, result set and connection in a finally block. Errors
 * are caught inside, so writes return normally even when nothing was stored. The readers copy
 * columns onto PojoReport objects, and listarQuantidade also joins the conta and evento tables to
 * fill the nested account and event objects. Failed reads give null lists, or 0 for the count.
 */
package Receptora.model.dao;

import Receptora.model.ConnectionManager;
import Receptora.model.pojo.PojoReport;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class DAOReport {

    /**
     * Created on the first getInstance call. The class keeps no other state, so callers share it
     * only as an entry point.
     */
    private static DAOReport instance = null;

    /**
     * <p>
     * Os métodos desta Classe implementam o padrão <emphasis role="strong">Singleton</emphasis>.
     * </p>
     * @return instance
     */
    public static DAOReport getInstance() {
            if (instance == null) {
                    instance = new DAOReport();
            }
            return instance;
    }
   
    /**
     * Faz uma Create do Evento conforme o Objeto PojoReport.
     * @param report objeto
     */
    public void create(PojoReport report){

        // Declared outside the try so the finally block can close whatever was opened. Null means
        // it was never created.
        PreparedStatement ps = null;
        Connection cn = null;
        try {
            cn = ConnectionManager.getInstance().getConnection();						
            // The eight placeholders are bound by position below, so the index in each setInt or
            // setString call must match the order of this column list.
            ps = cn.prepareStatement("insert into report (id_conta_ct_fk,usuario_rp,id_evento_ev_fk,particao_rp,data_rp,"
                                     + "conta,evento,status)"
                                     +" values (?,?,?,?,?,?,?,?)");
                        
            ps.setInt(1,report.getId_conta_ct_fk());
            ps.setString(2,report.getUsuario_rp());
            ps.setInt(3,report.getId_evento_ev_fk());
            ps.setInt(4, report.getParticao_rp());
            ps.setString(5,report.getData_rp());
            ps.setString(6,report.getConta());
            ps.setInt(7,report.getEvento());
            ps.setString(8,report.getStatus());
            // JDBC connections start in auto-commit mode and ConnectionManager does not change
            // that, so the insert takes effect when execute returns.
            ps.execute();
            
    
        } catch(Exception ex){
            // The error is only printed, including the NullPointerException thrown when
            // getConnection returned null. The caller gets no sign that the insert failed.
            System.out.println(ex);}
    
        finally{
            try{ 
                // The statement is closed before its connection. A failure closing the statement
                // skips closing the connection, because both share one try.
                if(ps != null){ 
                  ps.close();
                }
                    
                if(cn != null){
                    cn.close();
                }
            
            }catch(Exception ex){}
        }
    }
    
    /**
     *  Atualiza o id de um determinado registro.
     * @param report objeto
     */
    public void update(PojoReport report){
    
        Connection connection = null;
        PreparedStatement statement = null;
        
        try {
            connection = ConnectionManager.getInstance().getConnection();
            // Matches rows by the conta text using LIKE. A value with no % or _ acts as equality,
            // while one such as "12%" would also update rows whose conta is "123".
            statement = connection.prepareStatement("update report set ID_CONTA_CT_FK = ? where conta like ?;");
            statement.setInt(1,report.getId_conta_ct_fk());
            statement.setString(2,report.getConta());
            statement.execute();
        }catch (Exception e){
            e.printStackTrace();
            
        }finally {
            try {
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
     
    }

    /**
     *  Select de todos os eventos
     * @param report objeto
     * @return lista de eventos
     */
    public List<PojoReport> readByExample(PojoReport report){    
    // Selects every report row, newest DATA_RP first.
    String sqlqry = "select * from report order by DATA_RP desc";

		if (report == null) {
			report = new PojoReport();	
		}

		Connection connection = null;
		Statement statement = null;
		ResultSet resultSet = null;
		// Stays null unless the query ran, so callers can get null instead of an empty list. If a
		// failure happens partway through, the rows read so far are returned.
		List<PojoReport> reportList = null;

		try {
			connection = ConnectionManager.getInstance().getConnection();
			statement = connection.createStatement();
			resultSet = statement.executeQuery(sqlqry);
			reportList = new ArrayList<PojoReport>();	
			while (resultSet.next()) {
				PojoReport retorno = new PojoReport();

                // Only these six columns are copied onto each PojoReport.
                retorno.setId_conta_ct_fk(resultSet.getInt("ID_CONTA_CT_FK"));
                retorno.setUsuario_rp(resultSet.getString("USUARIO_RP"));
                retorno.setId_evento_ev_fk(resultSet.getInt("ID_EVENTO_EV_FK"));
                retorno.setParticao_rp(resultSet.getInt("PARTICAO_RP"));
                retorno.setData_rp(resultSet.getString("DATA_RP"));
                retorno.setStatus(resultSet.getString("STATUS"));

                reportList.add(retorno);			
			}			
		} catch (Exception e){
		
		}finally {
			try {
				if (resultSet != null){ 
                                    resultSet.close();
                                }
            			if (statement != null){ 
                                    statement.close();
                                }
            			if (connection != null){
                                    connection.close();
                                }
			} catch (Exception e) {
                            e.printStackTrace();
				}
		}

		return reportList;        
    }
 
    /**
     *  Realiza um update no ID_EVENTO_EV_FK conforme o parametro recebido.
     * @param id_evento 
     */
    
    public void atualizarEvento(int id_evento) {
        Connection connection = null;
        PreparedStatement statement = null;
        
        try {
            connection = ConnectionManager.getInstance().getConnection();
            // Sets ID_EVENTO_EV_FK to id_evento on each row whose evento column holds that same
            // number. For example, 130 updates every row with evento 130.
            statement = connection.prepareStatement("update report set ID_EVENTO_EV_FK = ? where evento = ?;");
            statement.setInt(1,id_evento);
            statement.setInt(2, id_evento);
            statement.execute();
        }catch (Exception e){
            e.printStackTrace();
            
        }finally {
            try {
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
        
    }
    
        /**
     *  Retorna o número de eventos existentes.
     * @return 
     */   
    public int retornaNumeroEventos(){
        Connection connection = null;
        Statement statement = null;        
        ResultSet resultado = null;
        // Returned as 0 when the connection or query fails, which looks the same as an empty
        // table.
        int count = 0;
        try{
            
            connection = ConnectionManager.getInstance().getConnection();
            statement = connection.createStatement();
            // COUNT(*) always yields exactly one row, so next() is called once without checking
            // its result. rowcount is the alias read below.
            resultado = statement.executeQuery("SELECT COUNT(*) as rowcount FROM report");            
            // Get the number of rows from the result set
            resultado.next();
            count = resultado.getInt("rowcount");                   
        }catch(Exception e){
        
        }finally{
                 try{  if (resultado != null){
                         resultado.close();
                         }
                          if (statement != null){
                             statement.close(); 
                              }
                          if (connection != null){
                             connection.close();
                              }
                      }catch (Exception e){
                       e.printStackTrace();
                      }
                }                 
        return count;
        }     

    
    /**
     * Atualiza todos os registros conforme a data passada por parametro colocando o status de 'OK'. 
     * @param data
     */
    public void atualizaByData(String data){
        
         Connection connection = null;
        PreparedStatement statement = null;
        
        try {
            connection = ConnectionManager.getInstance().getConnection();
            // Sets status to OK on each row whose DATA_RP equals the given value. If no row
            // matches, nothing changes and no error is reported.
            statement = connection.prepareStatement("update report set status = ? where DATA_RP = ?;");
            statement.setString(1,"OK");
            statement.setString(2, data);
            statement.execute();
        }catch (Exception e){
            e.printStackTrace();
            
        }finally {
            try {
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
    }
    
    /**
     * Retorna uma lista de eventos com limitem passado por parametro
     * @param num 
     * @return
     */
    public List<PojoReport> listarQuantidade(int num) {
        
        // The query text is built by concatenation: SELECT FIRST n, the joined columns, then the
        // formatted date alias.
        String sqlqry = "select";
       
        // formata DATA_RP como dd/mm/aaaa hh:mm:ss
        String sqlQryEvent = " (iif (EXTRACT(DAY FROM r.DATA_RP) < 10, '0'||EXTRACT(DAY FROM r.DATA_RP), EXTRACT(DAY FROM r.DATA_RP))"+ 
        "|| '/' ||iif (EXTRACT(MONTH FROM r.DATA_RP) < 10, '0'||EXTRACT(MONTH FROM r.DATA_RP), EXTRACT(MONTH FROM r.DATA_RP))" +
        "|| '/' ||iif (EXTRACT(YEAR FROM r.DATA_RP) < 10, '0'||EXTRACT(YEAR FROM r.DATA_RP), EXTRACT(YEAR FROM r.DATA_RP))"+
        "|| ' ' ||iif (EXTRACT(HOUR FROM r.DATA_RP) < 10, '0'||EXTRACT(HOUR FROM r.DATA_RP), EXTRACT(HOUR FROM r.DATA_RP))" +
        "|| ':' ||iif (EXTRACT(MINUTE FROM r.DATA_RP) < 10, '0'||EXTRACT(MINUTE FROM r.DATA_RP), EXTRACT(MINUTE FROM r.DATA_RP))" +
        "|| ':' ||iif (CEIL(EXTRACT(SECOND FROM r.DATA_RP)) < 10, '0'||CEIL(EXTRACT(SECOND FROM r.DATA_RP)), CEIL(EXTRACT(SECOND FROM r.DATA_RP)))) as DATA_RP";
        // num is an int, so concatenating it can only add a number. Firebird's FIRST keeps the
        // first num rows after sorting, which are the newest, so num 50 yields at most 50 events.
        // In the date expression each part below 10 gets a leading zero, so day 5 becomes '05'.
        // Seconds are rounded up with CEIL, so 3.4 seconds prints as '04'.
        sqlqry += " first " + num + " c.nome_ct,c.id_ct, r.usuario_rp,e.id_ev, e.nome_ev, r.particao_rp,"+ sqlQryEvent +" ,"+
        " r.status, e.PRIORIDADE_EV from report as r, evento as e, conta as c where c.id_ct = r.ID_CONTA_CT_FK and e.id_ev = r.ID_EVENTO_EV_FK order by r.data_rp desc";
       
	Connection connection = null;
	Statement statement = null;
	ResultSet resultado = null;
	// Null is returned if the connection or query fails before the loop. A failure inside the loop
	// returns the rows read so far.
	List<PojoReport> eventoList = null;

        try {
            connection = ConnectionManager.getInstance().getConnection();
            statement = connection.createStatement();

            resultado = statement.executeQuery(sqlqry);
            eventoList = new ArrayList<PojoReport>();		

            while (resultado.next()) {
            PojoReport report = new PojoReport();
        
            // Account fields go into the object returned by getPjc and event fields into the one
            // from getPje, which callers read for names and priority.
            report.getPjc().setNome_ct(resultado.getString("NOME_CT"));
            report.getPjc().setId_ct(resultado.getInt("ID_CT"));
           
            // The where clause makes r.ID_CONTA_CT_FK equal c.id_ct, so copying ID_CT here gives
            // the same value as the stored foreign key.
            report.setId_conta_ct_fk(resultado.getInt("ID_CT"));
            report.setUsuario_rp(resultado.getString("USUARIO_RP"));
            report.getPje().setNome_ev(resultado.getString("NOME_EV"));
            report.getPje().setId_ev(resultado.getInt("ID_EV"));
            report.getPje().setPrioridade_ev(resultado.getString("PRIORIDADE_EV"));
            report.setParticao_rp(resultado.getInt("PARTICAO_RP"));
            // This is the formatted dd/mm/yyyy hh:mm:ss text built by the query alias, not the raw
            // timestamp.
            report.setData_rp(resultado.getString("DATA_RP"));
            report.setStatus(resultado.getString("STATUS"));
            eventoList.add(report);			
            }			
        } catch (Exception e){
            e.printStackTrace();
	}finally {
            try {
                if (resultado != null){
                    resultado.close();
                }
                if (statement != null){
                   statement.close(); 
                }
                if (connection != null){
                   connection.close();
                }
		}catch (Exception e){
                e.printStackTrace();
                }
	}
		
        return eventoList;
    }
    
    /**
     * Deleta todos os registros da tabela report.
     */
    public void deletarTudo() {
        
        Connection connection = null;
        PreparedStatement statement = null;
        
        try {
            connection = ConnectionManager.getInstance().getConnection();
            // There is no where clause, so every report row is removed in one statement.
            statement = connection.prepareStatement("delete from report;");
            statement.execute();
        }catch (Exception e){
            e.printStackTrace();
            
        }finally {
            try {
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
             

    }

}
