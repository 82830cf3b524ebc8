/*
 * Builds the SELECT statements behind the seven report filters as plain strings, each joining
 * EVENTO, REPORT and CONTA with inner joins and returning the same column list under the same
 * aliases. The methods differ only in their WHERE clause: the account via LIKE, the event id by
 * equality, and a date-time range via BETWEEN, combined with AND. String arguments pass through
 * escapar before being spliced into quoted literals, while the int event id is inserted as a
 * number. Every query orders rows by the raw REPORT.DATA_RP, newest first, and shows that column
 * through expressaoDataRp.
 */
package Receptora.report;

/**
 * Monta o SQL dos relatórios filtrando por conta, evento e/ou período.
 */
public class Sql_Relatorios {
           
    /* Formata REPORT.DATA_RP como dd/mm/yyyy hh:mm:ss */
    private String expressaoDataRp = "iif (EXTRACT(DAY FROM REPORT.DATA_RP) < 10, '0'||EXTRACT(DAY FROM REPORT.DATA_RP), EXTRACT(DAY FROM REPORT.DATA_RP))|| '/' "+
    "||iif (EXTRACT(MONTH FROM REPORT.DATA_RP) < 10, '0'||EXTRACT(MONTH FROM REPORT.DATA_RP), EXTRACT(MONTH FROM REPORT.DATA_RP))|| '/' "+
    "||iif (EXTRACT(YEAR FROM REPORT.DATA_RP) < 10, '0'||EXTRACT(YEAR FROM REPORT.DATA_RP), EXTRACT(YEAR FROM REPORT.DATA_RP))|| ' ' "+
    "||iif (EXTRACT(HOUR FROM REPORT.DATA_RP) < 10, '0'||EXTRACT(HOUR FROM REPORT.DATA_RP), EXTRACT(HOUR FROM REPORT.DATA_RP))|| ':' "+
    "||iif (EXTRACT(MINUTE FROM REPORT.DATA_RP) < 10, '0'||EXTRACT(MINUTE FROM REPORT.DATA_RP), EXTRACT(MINUTE FROM REPORT.DATA_RP))|| ':' "+
    "||iif (CEIL(EXTRACT(SECOND FROM REPORT.DATA_RP)) < 10, '0'||CEIL(EXTRACT(SECOND FROM REPORT.DATA_RP)), CEIL(EXTRACT(SECOND FROM REPORT.DATA_RP)))";

    /* Duplica aspas simples para que o valor não encerre o literal SQL */
    private static String escapar(String valor){
        // Doubling keeps a quote inside the literal, e.g. O'Brien becomes O''Brien; a null
        // argument stays null, and Java string concatenation then inserts the text null into the
        // SQL.
        return valor == null ? null : valor.replace("'", "''");
    }

    /**
     * conta is used as a LIKE pattern, so % and _ in it act as wildcards; without them it matches
     * only the exact account identifier.
     */
    public String relConta(String conta){
      
        // The aliases are the column labels the result set exposes, which a JRResultSetDataSource
        // matches against report field names, so renaming one changes what the report can read.
        // The inner joins drop any REPORT row whose event or account key has no match. Through
        // expressaoDataRp, a DATA_RP on day 5 of month 3 at 9:03 and 7.2 seconds is shown as
        // 05/03/<year> 09:03:08, because CEIL rounds the seconds up before padding. Sorting uses
        // the raw column, so the order is chronological rather than the text order of the
        // formatted string.
        return "SELECT CONTA.ID_CT AS CONTA_ID_CT , CONTA.NOME_CT AS CONTA_NOME_CT ,"
                + "CONTA.ID_CONTA_CT AS CONTA_ID_CONTA_CT,REPORT.ID_CONTA_CT_FK AS REPORT_ID_CONTA_CT_FK,"
                + "REPORT.USUARIO_RP AS REPORT_USUARIO_RP,REPORT.ID_EVENTO_EV_FK AS REPORT_ID_EVENTO_EV_FK,"
                + "REPORT.PARTICAO_RP AS REPORT_PARTICAO_RP, "+expressaoDataRp+" AS REPORT_DATA_RP,"
                + "EVENTO.NOME_EV AS EVENTO_NOME_EV,EVENTO.ID_EV AS EVENTO_ID_EV,CONTA.ID_CT AS CONTA_ID_CT,"
                + "CONTA.NOME_CT AS CONTA_NOME_CT,CONTA.ID_CONTA_CT AS CONTA_ID_CONTA_CT "
                + "FROM EVENTO EVENTO INNER JOIN REPORT REPORT ON EVENTO.ID_EV = REPORT.ID_EVENTO_EV_FK "
                + "INNER JOIN CONTA CONTA ON REPORT.ID_CONTA_CT_FK = CONTA.ID_CT "
                + "WHERE CONTA.ID_CONTA_CT LIKE '"+escapar(conta)+"' "
                + "ORDER BY REPORT.DATA_RP DESC";
    }
    /**
     * evento is compared with the foreign key as a number; an id with no REPORT rows yields an
     * empty result, not an error.
     */
    public String relEvento(int evento){
                               
        return "SELECT CONTA.ID_CT AS CONTA_ID_CT , CONTA.NOME_CT AS CONTA_NOME_CT ,"
                + "CONTA.ID_CONTA_CT AS CONTA_ID_CONTA_CT,REPORT.ID_CONTA_CT_FK AS REPORT_ID_CONTA_CT_FK,"
                + "REPORT.USUARIO_RP AS REPORT_USUARIO_RP,REPORT.ID_EVENTO_EV_FK AS REPORT_ID_EVENTO_EV_FK,"
                + "REPORT.PARTICAO_RP AS REPORT_PARTICAO_RP,"+expressaoDataRp+" AS REPORT_DATA_RP,"
                + "EVENTO.NOME_EV AS EVENTO_NOME_EV,EVENTO.ID_EV AS EVENTO_ID_EV,CONTA.ID_CT AS CONTA_ID_CT,"
                + "CONTA.NOME_CT AS CONTA_NOME_CT,CONTA.ID_CONTA_CT AS CONTA_ID_CONTA_CT "
                + "FROM EVENTO EVENTO INNER JOIN REPORT REPORT ON EVENTO.ID_EV = REPORT.ID_EVENTO_EV_FK "
                + "INNER JOIN CONTA CONTA ON REPORT.ID_CONTA_CT_FK = CONTA.ID_CT "
                + "WHERE REPORT.ID_EVENTO_EV_FK = "+evento+" "
                + "ORDER BY REPORT.DATA_RP DESC";
    }
    /**
     * Each bound is one literal made of a date, a space and a time, e.g. data_inicio d1 and
     * hora_inicio 08:00 give 'd1 08:00 ' with a trailing space, while the upper bound has none;
     * the database must be able to convert that text to the type of DATA_RP. BETWEEN includes both
     * bounds, and a start later than the end returns no rows.
     */
    public String relData(String data_inicio, String data_fim, String hora_inicio, String hora_fim){
                                               
        return "SELECT CONTA.ID_CT AS CONTA_ID_CT , CONTA.NOME_CT AS CONTA_NOME_CT ,"
                + "CONTA.ID_CONTA_CT AS CONTA_ID_CONTA_CT,REPORT.ID_CONTA_CT_FK AS REPORT_ID_CONTA_CT_FK,"
                + "REPORT.USUARIO_RP AS REPORT_USUARIO_RP,REPORT.ID_EVENTO_EV_FK AS REPORT_ID_EVENTO_EV_FK,"
                + "REPORT.PARTICAO_RP AS REPORT_PARTICAO_RP, "+expressaoDataRp+" AS REPORT_DATA_RP,"
                + "EVENTO.NOME_EV AS EVENTO_NOME_EV,EVENTO.ID_EV AS EVENTO_ID_EV,CONTA.ID_CT AS CONTA_ID_CT,"
                + "CONTA.NOME_CT AS CONTA_NOME_CT,CONTA.ID_CONTA_CT AS CONTA_ID_CONTA_CT "
                + "FROM EVENTO EVENTO INNER JOIN REPORT REPORT ON EVENTO.ID_EV = REPORT.ID_EVENTO_EV_FK "
                + "INNER JOIN CONTA CONTA ON REPORT.ID_CONTA_CT_FK = CONTA.ID_CT "
                + "WHERE REPORT.DATA_RP BETWEEN '"+escapar(data_inicio)+" "+escapar(hora_inicio)+" "
                + "' AND '"+escapar(data_fim)+" "+escapar(hora_fim)+"' "
                + "ORDER BY REPORT.DATA_RP DESC";
    }
    /**
     * Combines the event equality and the account pattern with AND, so a row must satisfy both to
     * appear.
     */
    public String relConta_Evento(String conta, int evento){
                        
        return "SELECT CONTA.ID_CT AS CONTA_ID_CT , CONTA.NOME_CT AS CONTA_NOME_CT ,"
                + "CONTA.ID_CONTA_CT AS CONTA_ID_CONTA_CT,REPORT.ID_CONTA_CT_FK AS REPORT_ID_CONTA_CT_FK,"
                + "REPORT.USUARIO_RP AS REPORT_USUARIO_RP,REPORT.ID_EVENTO_EV_FK AS REPORT_ID_EVENTO_EV_FK,"
                + "REPORT.PARTICAO_RP AS REPORT_PARTICAO_RP,"+expressaoDataRp+" AS REPORT_DATA_RP,"
                + "EVENTO.NOME_EV AS EVENTO_NOME_EV,EVENTO.ID_EV AS EVENTO_ID_EV,CONTA.ID_CT AS CONTA_ID_CT,"
                + "CONTA.NOME_CT AS CONTA_NOME_CT,CONTA.ID_CONTA_CT AS CONTA_ID_CONTA_CT "
                + "FROM EVENTO EVENTO INNER JOIN REPORT REPORT ON EVENTO.ID_EV = REPORT.ID_EVENTO_EV_FK "
                + "INNER JOIN CONTA CONTA ON REPORT.ID_CONTA_CT_FK = CONTA.ID_CT "
                + "WHERE REPORT.ID_EVENTO_EV_FK = "+evento+" "
                + "AND CONTA.ID_CONTA_CT LIKE '"+escapar(conta)+"' "
                + "ORDER BY REPORT.DATA_RP DESC";
    }
    /**
     * Uses the same date bounds as relData, narrowed by the account pattern; a null conta becomes
     * LIKE 'null' through escapar and concatenation.
     */
    public String relConta_Data(String conta, String data_inicio, String data_fim, String hora_inicio, String hora_fim){
                                               
        return "SELECT CONTA.ID_CT AS CONTA_ID_CT , CONTA.NOME_CT AS CONTA_NOME_CT ,"
                + "CONTA.ID_CONTA_CT AS CONTA_ID_CONTA_CT,REPORT.ID_CONTA_CT_FK AS REPORT_ID_CONTA_CT_FK,"
                + "REPORT.USUARIO_RP AS REPORT_USUARIO_RP,REPORT.ID_EVENTO_EV_FK AS REPORT_ID_EVENTO_EV_FK,"
                + "REPORT.PARTICAO_RP AS REPORT_PARTICAO_RP,"+expressaoDataRp+" AS REPORT_DATA_RP,"
                + "EVENTO.NOME_EV AS EVENTO_NOME_EV,EVENTO.ID_EV AS EVENTO_ID_EV,CONTA.ID_CT AS CONTA_ID_CT,"
                + "CONTA.NOME_CT AS CONTA_NOME_CT,CONTA.ID_CONTA_CT AS CONTA_ID_CONTA_CT "
                + "FROM EVENTO EVENTO INNER JOIN REPORT REPORT ON EVENTO.ID_EV = REPORT.ID_EVENTO_EV_FK "
                + "INNER JOIN CONTA CONTA ON REPORT.ID_CONTA_CT_FK = CONTA.ID_CT "
                + "WHERE REPORT.DATA_RP BETWEEN '"+escapar(data_inicio)+" "+escapar(hora_inicio)+" "
                + "' AND '"+escapar(data_fim)+" "+escapar(hora_fim)+"' "
                + "AND CONTA.ID_CONTA_CT LIKE '"+escapar(conta)+"' ORDER BY REPORT.DATA_RP DESC";
    }
    /**
     * Uses the same date bounds as relData plus an equality on the event key.
     */
    public String relEvento_Data(int evento, String data_inicio, String data_fim, String hora_inicio, String hora_fim){
                                                
        return "SELECT CONTA.ID_CT AS CONTA_ID_CT , CONTA.NOME_CT AS CONTA_NOME_CT ,"
                + "CONTA.ID_CONTA_CT AS CONTA_ID_CONTA_CT,REPORT.ID_CONTA_CT_FK AS REPORT_ID_CONTA_CT_FK,"
                + "REPORT.USUARIO_RP AS REPORT_USUARIO_RP,REPORT.ID_EVENTO_EV_FK AS REPORT_ID_EVENTO_EV_FK,"
                + "REPORT.PARTICAO_RP AS REPORT_PARTICAO_RP,"+expressaoDataRp+" AS REPORT_DATA_RP,"
                + "EVENTO.NOME_EV AS EVENTO_NOME_EV,EVENTO.ID_EV AS EVENTO_ID_EV,CONTA.ID_CT AS CONTA_ID_CT,"
                + "CONTA.NOME_CT AS CONTA_NOME_CT,CONTA.ID_CONTA_CT AS CONTA_ID_CONTA_CT "
                + "FROM EVENTO EVENTO INNER JOIN REPORT REPORT ON EVENTO.ID_EV = REPORT.ID_EVENTO_EV_FK "
                + "INNER JOIN CONTA CONTA ON REPORT.ID_CONTA_CT_FK = CONTA.ID_CT "
                + "WHERE REPORT.DATA_RP BETWEEN '"+escapar(data_inicio)+" "+escapar(hora_inicio)+" "
                + "' AND '"+escapar(data_fim)+" "+escapar(hora_fim)+"' "
                + "AND REPORT.ID_EVENTO_EV_FK = "+evento+" "
                + "ORDER BY REPORT.DATA_RP DESC";
    }
    /**
     * Applies all three filters with AND, so the result is the rows that the account, event and
     * period filters would each keep on their own.
     */
    public String relConta_Evento_Data(String conta, int evento, String data_inicio, String data_fim, String hora_inicio, String hora_fim){
                                               
        return "SELECT CONTA.ID_CT AS CONTA_ID_CT , CONTA.NOME_CT AS CONTA_NOME_CT ,"
                + "CONTA.ID_CONTA_CT AS CONTA_ID_CONTA_CT,REPORT.ID_CONTA_CT_FK AS REPORT_ID_CONTA_CT_FK,"
                + "REPORT.USUARIO_RP AS REPORT_USUARIO_RP,REPORT.ID_EVENTO_EV_FK AS REPORT_ID_EVENTO_EV_FK,"
                + "REPORT.PARTICAO_RP AS REPORT_PARTICAO_RP,"+expressaoDataRp+" AS REPORT_DATA_RP,"
                + "EVENTO.NOME_EV AS EVENTO_NOME_EV,EVENTO.ID_EV AS EVENTO_ID_EV,CONTA.ID_CT AS CONTA_ID_CT,"
                + "CONTA.NOME_CT AS CONTA_NOME_CT,CONTA.ID_CONTA_CT AS CONTA_ID_CONTA_CT "
                + "FROM EVENTO EVENTO INNER JOIN REPORT REPORT ON EVENTO.ID_EV = REPORT.ID_EVENTO_EV_FK "
                + "INNER JOIN CONTA CONTA ON REPORT.ID_CONTA_CT_FK = CONTA.ID_CT "
                + "WHERE REPORT.DATA_RP BETWEEN '"+escapar(data_inicio)+" "+escapar(hora_inicio)+" "
                + "' AND '"+escapar(data_fim)+" "+escapar(hora_fim)+"' "
                + " AND REPORT.ID_EVENTO_EV_FK = "+evento+" "
                + "AND CONTA.ID_CONTA_CT LIKE '"+escapar(conta)+"' ORDER BY REPORT.DATA_RP DESC";
    }
}
