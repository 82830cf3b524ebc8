package Receptora.model;

import Receptora.control.SerialData;

import java.awt.Toolkit;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Classe que gerena o imagem do botão das pendencias.
 */
public class TimerBtnPendencia {

    protected Toolkit toolkit;
    
    private Timer timer;
    private static TimerBtnPendencia instance = null;
    private boolean ativo = false;

    /**
     * A classe TimerBtnPendencia implementa o padrão Singleton.
     */
    public static TimerBtnPendencia getInstance() {
        if(instance == null){
            instance = new TimerBtnPendencia();
        }
        return instance;
    }
    
    
    
    
    
    /**
     * Runs on the Timer's own thread, not on the Swing event thread.
     */
    final class TarefaBtnPendencia extends TimerTask {
    
        @Override
        public final void run() {                     
                SerialData.getInstance().alteraCorBtnPendencia();              
                               
                
        }    
    }

    /**
     * Cancela o tempo do tempo no botão Pendecia
     */
    
    public void cancelaTimer() { 
        if (ativo) {
            // A cancelled Timer cannot be scheduled again, so iniciaTimer builds a new one.
            timer.cancel();
            ativo = false;
        }
    }

    /* Inicia o tempo para ser executado em tempo definido.
     * Dá um tempo de carencia de 0ms, executas a tarefa a cada 1000ms.
     */
     public void iniciaTimer() {
        // ativo keeps a second call from starting another timer while one is running.
        if (!ativo) {
            toolkit = Toolkit.getDefaultToolkit();
            timer = new Timer();
            // The first run happens at once, then every 1000 ms.
            timer.schedule(new TarefaBtnPendencia(), 0, 1000);
            ativo = true;
        }
    }

    
    
}
