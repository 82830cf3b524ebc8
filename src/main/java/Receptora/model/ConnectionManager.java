/*
 * Opens JDBC connections to the Firebird database file RECEPTORAJFLBD.FDB in the program's working
 * directory, through one instance that getInstance creates on first use and then shares. Each
 * getConnection call opens a new connection that the caller owns and must close. On any failure it
 * prints the stack trace and returns null, so callers must check for null.
 */
package Receptora.model;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Properties;

public class ConnectionManager {
    
    /**
     * Instance = null.
     */
    public static ConnectionManager instance = null;
    
    /**
     * Retorna uma instancia única da classe ConnectionManager.
     * @return instancia
     */
    public static ConnectionManager getInstance() {
            if (instance == null) {
                    instance = new ConnectionManager();
            }
            return instance;
    }
    
    private String     diretorio = System.getProperty("user.dir");
    /**
     * The path comes from user.dir when the instance is created, so it follows the directory the
     * program was started in.
     */
    private String     url =  "jdbc:firebirdsql://localhost:3053/" + diretorio + "/RECEPTORAJFLBD.FDB";
    private String     senha = "masterkey";
    private String     usuario = "SYSDBA";
    private String     driver  = "org.firebirdsql.jdbc.FBDriver";

    /**
     * retorna a um Connection.
     * @return getConnection
     */
    public Connection getConnection() {

    	// Stays null if loading the driver or connecting throws, and that null is what gets
    	// returned.
    	Connection con = null;
        Properties props = new Properties();
        props.put("user", usuario);
        props.put("password", senha);
        props.setProperty("lc_ctype","UTF8");        
    
    	try {
    		Class.forName(driver);
    		con = DriverManager.getConnection(url, props);
    		return con;
    	} catch(Exception e) {
    		e.printStackTrace();
    		return con;
    	}
    
}
}
