package Receptora.model;

/**
 * Observador notificado quando há dados disponíveis na porta serial.
 */
public interface SerialDataAvailable {

    /**
	 * Should be implemented in any subscribed class to be executed when new data is received in the communication port.
	 */
    public void HasDataAvailable();
    
    
}
