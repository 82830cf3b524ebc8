package Receptora.model;

import gnu.io.CommPortIdentifier;
import gnu.io.SerialPort;
import gnu.io.SerialPortEvent;
import gnu.io.SerialPortEventListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TooManyListenersException;

/**
 * Cria a porta "COM" de acordo com o nome da porta recebido na configuração.
 */
public class SerialComm implements SerialPortEventListener,Runnable{
    
    /**
     * Enumerated once when the object is built. listarPortas consumes it, so later calls return an
     * empty list and ports added afterwards are not seen.
     */
    private Enumeration portas = CommPortIdentifier.getPortIdentifiers();
    private SerialPort porta;
    private InputStream entrada;
    private Integer     bytesLidos;
    private String msgRecebida;
    private Thread thread;
    private OutputStream saida;
    private SerialDataAvailable observador;
    private String nomePorta;
    private static SerialComm instance = null;
    
    /**
     * Gets a single instance in the SerialComm class. Creates a new class only if one hasn't been already created, 
	 * otherwise, returns the instance created.
     * @return instance if exists.
     */
    public static SerialComm getInstance() {
		if (instance == null) {
			instance = new SerialComm();
		}
		return instance;
	}
    
    
    /**
     * Sets the observer to be notified when new data is available on the communication port.
     *
     * @param observer - the observer;
     */
    public void setObserver(SerialDataAvailable observer){
        this.observador = observer;
    }
    
    
    /**
     * Gets the name of the port in which the communication is established.
     *
     * @return the name of the port;
     */
    public String getPorta(){
        return nomePorta;
    }
    
    
    /**
     * Gets the received data string.
     *
     * @return the data;
     */
    public String getMsgRecebida(){
        return msgRecebida;
    }
    
    
    /**
     * Write the new data in the buffer.
     *
     * @param mensagem - the data;
     */
    public void setMsgRecebida(String mensagem){
        this.msgRecebida = mensagem;
    }
    
    /**
     *
     * @return as portas
     */
    public List<String> listarPortas(){
        
        List portasDisponiveis = new ArrayList();
                
        while(portas.hasMoreElements()){
           portasDisponiveis.add(((CommPortIdentifier)portas.nextElement()).getName());
        }          
        
       return portasDisponiveis;
    }
    
    /**
     * Opens and configures the 'COM' communication port with the name specified.
     *
     * @param portName - the name of the port;
     * @param portBaud - the baud rate to be used;
     * @param timeOut - the maximum time to open the port (in ms);
     * @return a 'true' or 'false' value indicating the execution result.
     */
    public boolean abrirPorta(String portName, Integer portBaud,Integer timeOut){
     
     try { 
        nomePorta = portName;
        // The name is stored before opening, so getPorta returns it even when opening fails. Any
        // failure, such as an unknown name or a port in use, returns false.
        porta = (SerialPort) CommPortIdentifier.getPortIdentifier(portName).open(getClass().getName(), timeOut);        
        // Line settings are fixed at 8 data bits, 1 stop bit and no parity; only the baud rate
        // varies.
        porta.setSerialPortParams(portBaud,SerialPort.DATABITS_8,SerialPort.STOPBITS_1,SerialPort.PARITY_NONE); 
            
        LerDados();
        return true;
        
      }catch(Exception e){
      return false;
      }
    }
    
    
    /**
     * Enviar uma string 
     * @param palavra
     * @see SerialPort.
     * @throws IOException
     * @throws InterruptedException 
     */
    public void enviarUmaString (String palavra) throws IOException, InterruptedException  {
    // porta must have been opened by abrirPorta first, or this throws.
    saida = porta.getOutputStream();
    saida.write(palavra.getBytes());    
    // Each call holds the caller for 100 ms before the flush.
    Thread.sleep(100);
    saida.flush();
  }
    /**
     * Sends a data byte via the specified communication port.
     *
     * @param data - the data byte to be sent.
     */
    public void enviarDadosSerial(char data){
      try{
      saida = porta.getOutputStream();
      // write(int) sends only the low 8 bits: 'A' sends 0x41, and the char 0x263A sends 0x3A.
      // Errors, including a port that was never opened, are ignored.
      saida.write(data);
      saida.flush();
      }catch(Exception e){}
    }
    
    
    /**
     * Creates an event listener for the specified communication port. In that port, will now be notified by the method 'serialEvent'.
     *
     * @throws IOException - could not open the specified serial port.
     * @throws TooManyListenersException - the operator system did not allow a new event listener for the specified serial port.
     */    
    public void LerDados() throws IOException, TooManyListenersException {
        
        entrada = porta.getInputStream();
        // After this, incoming data is handled in serialEvent.
        porta.addEventListener(this);
        porta.notifyOnDataAvailable(true);
        // The started thread only sleeps 5 s and then ends; it reads nothing.
        thread = new Thread(this);
        thread.start();        
    } 
    
    
    /**
     * Is executed when a new data is available in the specified communication port. The got data will be buffered and the observer will be notified.
     *
     * @param event - the event information.
     */
    public void serialEvent(SerialPortEvent event){
       
                
        switch(event.getEventType()) {
            case SerialPortEvent.BI:
            case SerialPortEvent.OE:
            case SerialPortEvent.FE:
            case SerialPortEvent.PE:
            case SerialPortEvent.CD:
            case SerialPortEvent.CTS:
            case SerialPortEvent.DSR:
            case SerialPortEvent.RI:
            case SerialPortEvent.OUTPUT_BUFFER_EMPTY:
            break;

            case SerialPortEvent.DATA_AVAILABLE:  
            
            // The text is cleared on each event, so the observer must take it with getMsgRecebida
            // before the next event arrives.
            msgRecebida = "";  
            final byte[] buffer = new byte[20];
                try {
                    // Waits 500 ms so the rest of a message can arrive and be read within this one
                    // event.
                    Thread.sleep(500);
                      while (entrada.available() > 0) {
                         
                         // Reads at most 20 bytes per pass: 45 waiting bytes take reads of 20, 20
                         // and 5.
                         bytesLidos = entrada.read(buffer);                                       
                          // substring keeps only the bytes from this read; the tail of the buffer
                          // can still hold bytes from the previous pass.
                          msgRecebida = msgRecebida.concat(new String(buffer).substring(0, bytesLidos));                          
                         
                      } 
                            
                      
                  // setObserver must be called before data arrives. With no observer, the
                  // exception is caught and only printed.
                  this.observador.HasDataAvailable(); 
                                                                
              }  catch (Exception e){
                    System.out.println("Erro durante a leitura: "+e);
                    
              }

          
        }
                
   }
        
    
    public void run() {
        
         try {
            Thread.sleep(5000);            
          
         }catch(Exception e){
            System.out.println("Erro. Status: "+e);

        }         
    }
 
        
    
    
    /**
     * Closes the the 'COM' port.
     *
     * @throws Exception - the method could not close the port.
     */
    public void fecharCom() throws Exception{                
        // Throws if no port was opened.
        porta.close();
        
    }   
    
}
