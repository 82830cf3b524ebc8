package Receptora.model;

import Receptora.control.SerialData;

import java.awt.Toolkit;
import java.util.Timer;
import java.util.TimerTask;

public class TimerHeartBeat {
    
    protected Toolkit toolkit;
    
    private Timer timer;
    private static TimerHeartBeat instance = null;
    private boolean ativo = false;

    /**
     * A classe TimerHeartBeat implementa o padrão Singleton.
     * @return instancia
     */
    public static TimerHeartBeat getInstance() {
        if(instance == null){
            instance = new TimerHeartBeat();
        }
        return instance;
    }
    
    final class TarefaHeartBeat extends TimerTask {
    
        @Override
        public final void run() {      
            
           // Runs on the Timer's own thread.
           SerialData.getInstance().falhaTransmissao();       
    
        }    
    }

    /**
     * Cancela o tempo Heart Beat definido anteriormente.
     */
    
    public void cancelaTimer() {
        
        if (ativo) {
            timer.cancel();
            ativo = false;
        }
    }

    /**
     *  Dá um tempo de carencia de 120000ms, executas a tarefa a cada 120000ms.
     */
    
   
    
     public void iniciaTimer() {
        if (!ativo) {
            toolkit = Toolkit.getDefaultToolkit();
            timer = new Timer();
            // 120000 ms is 2 minutes. falhaTransmissao runs if no reset comes within that time,
            // and again every 2 minutes after that.
            timer.schedule(new TarefaHeartBeat(), 120000, 120000);
            ativo = true;
        }
    }
     
     public void resetaTimer() {
         // Restarts the full 2-minute wait, so each call pushes the next falhaTransmissao back.
         cancelaTimer();
         iniciaTimer();         
     }
    
    
    
    
    
}
