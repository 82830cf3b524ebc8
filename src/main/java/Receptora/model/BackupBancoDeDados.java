package Receptora.model;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Classe que realiza Backup Restauração.
 */
public class BackupBancoDeDados extends Thread {

    /**
     * The connection held here stays open after a successful conectaBanco in step 6; it is not
     * closed by this class.
     */
    private Connection conexao = null;
    private String     diretorio = null;
    private String     comandoGbak = null;
    private String     parametros = null;
    private FileInputStream  arquivoEntrada;
    private FileOutputStream arquivoSaida;

    private FileChannel canalEntrada;
    private FileChannel canalSaida;
    // volatile: the started thread advances both while the loop below waits on them.
    private volatile int etapa;
    private volatile boolean pronto;

    /**
     * construtor
     */
    public BackupBancoDeDados() {        
        diretorio = System.getProperty("user.dir");
        comandoGbak = diretorio + "/Firebird/bin/gbak ";
        etapa = 0;
        pronto = true;        
    }

    
    /**
     * realiza o backup(restauração) utilizando as funções abaixo conforme a ordem não pode ser alterada.
     * @throws SQLException
     * @throws IOException
     * @throws InterruptedException 
     */
    public void realizaBackupRestauracao() throws SQLException, IOException, InterruptedException {
        
        // getConnection returns null when the database cannot be reached; the sequence still runs,
        // and only the close is skipped.
        conexao = ConnectionManager.getInstance().getConnection();
        if (conexao != null){conexao.close();}
        
        // Steps 0 to 6 run in this order: safety copy, drop the old FBK, gbak backup, delete the
        // FDB, gbak restore, drop the FBK, then test the connection. Each step ends with run(),
        // which waits 4 s and advances etapa. etapa is never reset, so an instance goes through
        // the sequence only once.
        while (etapa < 7)  {
            
             if (pronto) {
             switch (etapa) {
                 // The copy is taken before anything is deleted, so step 6 can write it back.
                 case 0: copiaArquivo(diretorio + "/RECEPTORAJFLBD.FDB", diretorio + "/RECEPTORAJFLBD_COPIA.FDB");
                         // a propria thread avanca a etapa ao terminar a espera
                         start();
                         // While pronto is false the loop spins without work until the started
                         // thread sets it back to true.
                         pronto = false;
                         continue;
                 case 1: if (arquivoExiste(diretorio + "/RECEPTORAJFLBD.FBK")){
                             deletaArquivo(diretorio + "/RECEPTORAJFLBD.FBK");     
                             
                         } else {
                             // With no FBK to delete, the step moves on at once, without the 4 s
                             // wait.
                             etapa++;
                             continue;
                         }
                         break;
                 case 2:
                         // -b writes a backup of the FDB into the FBK file.
                         parametros = "-b -user SYSDBA -pas masterkey \"" + diretorio + "/RECEPTORAJFLBD.FDB\" ";
                         parametros += "\"" + diretorio + "/RECEPTORAJFLBD.FBK\"";  
                         executaArquivo(parametros);
                         break;
                 case 3:                
                         // The FDB is removed before step 4 so the restore writes a new file at
                         // that path.
                         deletaArquivo(diretorio + "/RECEPTORAJFLBD.FDB");
                         break;
                
                 case 4: 
                         // -r rebuilds the FDB from the FBK made in step 2.
                         parametros = "-r -user SYSDBA -pas masterkey \"" + diretorio + "/RECEPTORAJFLBD.FBK\" ";
                         parametros += "\"" + diretorio + "/RECEPTORAJFLBD.FDB\"";                  
                         executaArquivo(parametros);                                             
                      
                         break;
                 case 5: 
                         deletaArquivo(diretorio + "/RECEPTORAJFLBD.FBK");
                         break;
                 case 6: 
                         // Only a successful connection to the restored file drops the copy;
                         // otherwise the copy from step 0 is written back over the FDB.
                         if (conectaBanco()) {
                             deletaArquivo(diretorio + "/RECEPTORAJFLBD_COPIA.FDB");                        
                         } else {
                             copiaArquivo(diretorio + "/RECEPTORAJFLBD_COPIA.FDB", diretorio + "/RECEPTORAJFLBD.FDB");                        
                             // This run() moves etapa to 7 and the run() after the switch moves it
                             // to 8; either value ends the loop.
                             run();
                             conectaBanco();
                             deletaArquivo(diretorio + "/RECEPTORAJFLBD_COPIA.FDB");                                             
                         }   
                         break;
                 default:
                         continue;
                 }
            
          // coloca a thread em repouso por 'n' segundos para dar tempo de completar o comando em background
          run();   
          }
        } 
    }

   
    /** verifica se o arquivo existe, se houver retorna true senão retorna false.
     * @param caminho contem o diretorio do arquivo.
     * @return retorna true ou false.
     */
    public boolean  arquivoExiste(String caminho) {
       if (new File(caminho).exists()) {
           return true;
           } else { 
           return false;
           }       
    }
    
    /**
     * faz um deleção de um arquivo espefico 
     * @param caminho caminho onde esta o arquivo a ser deletado.
     */
    public void deletaArquivo(String caminho) {
        
        try {
             // Never throws, and the caller is not told whether the file was removed.
             System.gc();             
             File nomeArquivo = new File(caminho);
             nomeArquivo.delete();          
             return;
        } catch(Exception e){}
        
        
    }
    
    /**
     * executa um arquivo, a espera que ele termine para dar continuidade.
     * @param argumentos paramtro do arquivo.
     * @throws IOException lancamento de exçeão de arquivo.
     * @throws InterruptedException lancamento de exceção.
     */
    public void executaArquivo(String argumentos) throws IOException, InterruptedException {
        
        // Blocks the caller until gbak exits, so the next step starts only after this command is
        // done. The quoted parts of the command line (paths that may hold spaces) become one
        // argument each, without their quotes.
        List<String> comando = new ArrayList<String>();
        Matcher parte = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher("\"" + comandoGbak + "\" " + argumentos);
        while (parte.find()) {
            comando.add(parte.group(1) != null ? parte.group(1).trim() : parte.group(2));
        }
        Process p = Runtime.getRuntime().exec(comando.toArray(new String[0]));
        p.waitFor(); // espera fechar o outro programa externo para continuar a execução.
         
         
    }
    
    /**
     * Copia um arquivo de origem para um  arquivo destino.
     * @param origem
     * @param destino
     * @throws FileNotFoundException
     * @throws IOException 
     */
    public void copiaArquivo(String origem, String destino) throws FileNotFoundException, IOException {        
       
        arquivoEntrada =  new FileInputStream(origem);
        try {
            // FileOutputStream creates the destination or truncates an existing one.
            arquivoSaida = new FileOutputStream(destino);
            try {
                canalEntrada = arquivoEntrada.getChannel();
                canalSaida = arquivoSaida.getChannel();

                // transferTo may move fewer bytes than asked (on Linux at most about 2 GB a call),
                // so it goes on from where the last call stopped until the whole file is copied.
                long copiados = 0;
                while (copiados < canalEntrada.size()) {
                    copiados += canalEntrada.transferTo(copiados, canalEntrada.size() - copiados, canalSaida);
                }
            } finally {
                arquivoSaida.close();
            }
        } finally {
            arquivoEntrada.close();
        }
    }
    
    
   /**
    * Testa se a conexão pode ser estabelecida se sim retorna true senão retorna falso.
    * @return Retorna o valor true ou false
    */
   public boolean conectaBanco() {
             
        try {                        
            // The connection is kept in conexao and is not closed here.
            conexao = ConnectionManager.getInstance().getConnection();
            if (conexao == null) {
                return false;
            } else {
                return true;
            }  
        }catch (Exception e) {
            return false;
             }              
    }
  
    
   
    /* (non-Javadoc)
     * @see java.lang.Thread#run()
     */
    @Override
    public void run() {
        
       try {    
            // Called both as the thread body after start() and directly from the loop, where it
            // sleeps on the caller's thread. If interrupted, etapa and pronto are left unchanged.
            sleep(4000);                        
            etapa++;
            pronto = true;
            return;
        }catch(InterruptedException ex) {
            Logger.getLogger(BackupBancoDeDados.class.getName()).log(Level.SEVERE, null, ex);
        }
          
        
    }
}
