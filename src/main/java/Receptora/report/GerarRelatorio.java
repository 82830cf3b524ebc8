package Receptora.report;

import Receptora.model.ConnectionManager;
import Receptora.view.JDialogRelatorio;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;

public class GerarRelatorio {
        
    /**
     * caso picks the filter, from 1 to 7. Arguments that the chosen case does not use are
     * ignored.
     */
    public void geraRelatorio(int caso, String conta, int evento, String data_inicio, String data_fim, String hora_inicio, String hora_fim) throws JRException, Exception {
        
        Connection conexao = new ConnectionManager().getConnection();
        Sql_Relatorios relatorio = new Sql_Relatorios();//construtor
        String sql = null;
        // The compiled report is looked up under the working directory, so the program must be
        // started from the folder that holds report/Reports.jasper.
        String caminho = System.getProperty("user.dir");
        //atribui o SQL retornado pelos métodos à variável sql
        switch(caso){
            case 1:/*Relatório por Conta*/
                sql = relatorio.relConta(conta);
                break;
            case 2:/*Relatório por Evento*/
                sql = relatorio.relEvento(evento);
                break;
            case 3:/*Relatório por Conta e Evento*/
                sql = relatorio.relConta_Evento(conta, evento);
                break;
            case 4:/*Relatório por data*/
                sql = relatorio.relData(data_inicio, data_fim, hora_inicio, hora_fim);
                break;
            case 5:/*Relatório por Conta e data*/
                sql = relatorio.relConta_Data(conta, data_inicio, data_fim, hora_inicio, hora_fim);
                break;
            case 6:/*Relatório por evento e data*/
                sql = relatorio.relEvento_Data(evento, data_inicio, data_fim, hora_inicio, hora_fim);
                break;
            case 7:/*Relatório por Conta, Evento e Data*/
                sql = relatorio.relConta_Evento_Data(conta, evento, data_inicio, data_fim, hora_inicio, hora_fim);
                break;
            default:
                break;
        }
        Statement st = conexao.createStatement();
        ResultSet rs = st.executeQuery( sql ); // resultado do sql executado

        // The report is filled from this result set. The connection is also handed in as the QUERY
        // parameter, for use inside the report.
        JRResultSetDataSource dadosRelatorio = new JRResultSetDataSource(rs);
        Map parametros = new HashMap();
        parametros.put( "QUERY", conexao );
        
        try {                        
            System.out.println(caminho);
            JasperPrint jasperPrint = JasperFillManager.fillReport(caminho+"/report/Reports.jasper", parametros, dadosRelatorio);
            
            // false keeps the application running when the viewer closes. The dialog is modal, so
            // this call returns only after the user closes it.
            JFLJasperViewer.viewReport(jasperPrint, false);
            
        } catch( Exception e ) {
            System.out.println(e);
        }finally{
            // This runs whether or not filling succeeds: the query's result set, statement and
            // connection are closed, then the progress bar.
            rs.close();
            st.close();
            conexao.close();
            JDialogRelatorio.getInstance().fechaBarraProgresso();
        }        
    }
}
