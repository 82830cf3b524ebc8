/*
 * Receives serial-port messages, acknowledges them, and turns event messages into table rows and
 * report records. SerialComm notifies this observer through HasDataAvailable. ExibirEvento parses
 * event messages by fixed offsets, resolves them against accounts and event types, persists them
 * through ControllerReport, and shows them at the top of FramePrincipal's table with a priority
 * colour. Unknown accounts or events become placeholder records plus pending items. Every
 * acknowledged message resets the heartbeat timer.
 */
package Receptora.control;

import Receptora.model.SerialComm;
import Receptora.model.SerialDataAvailable;
import Receptora.model.TimerBtnPendencia;
import Receptora.model.TimerHeartBeat;
import Receptora.model.pojo.PojoContas;
import Receptora.model.pojo.PojoEvento;
import Receptora.view.FramePrincipal;
import Receptora.view.MarcaEventos;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

public class SerialData implements SerialDataAvailable {

    private SerialComm serialComm;
    private String usuario;
    private String particao;
    private int idEvento;
    private String conta;
    private String codigoEvento;
    private String numeroConta;
    private String dataHora;
    private String idContaCt ;
    private String dataFormatada;
    public String prioridade;
    /**
     * Table model of FramePrincipal.jTable1, fetched again at the start of each ExibirEvento.
     */
    public static DefaultTableModel modelo = null;
    private static SerialData instance = null;
    private MarcaEventos marcaEventos = null;    
    private int idConta;
    private int idContaRetornado;

    public static SerialData getInstance() {
        if (instance == null) {
            instance = new SerialData();
        }
        return instance;
    }

    /**
     * Registers itself with SerialComm as observer, so incoming data reaches HasDataAvailable once
     * construction ends.
     */
    public SerialData() {

        marcaEventos = new MarcaEventos();
        serialComm = SerialComm.getInstance();
        serialComm.setObserver(this);

    }

    public List<String> ListaPortasExistente() {
        List<String> portas = serialComm.listarPortas();
        return portas;
    }

    private static void mostrarErro(String mensagem) {
        JOptionPane.showMessageDialog(null, mensagem, "Erro", JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Opens the port with the fixed arguments 9600 and 2000. A false return is turned into an
     * exception, so both failure paths show the same dialog and return false.
     */
    public boolean abrirPorta(String nomePorta) {
        try {
            if (!serialComm.abrirPorta(nomePorta, 9600, 2000)) {
                throw new Exception(nomePorta);
            }
            return true;
        } catch (Exception e) {
            SerialData.mostrarErro("Falha ao abrir porta !");
            return false;
        }
    }

    public void fecharPorta() {
        try {
            serialComm.fecharCom();
        } catch (Exception e) {
            SerialData.mostrarErro("Falha ao fechar porta !");

        }
    }

        /**
         * Sends a single character. A failure shows an error dialog and is not passed to the
         * caller.
         */
        private void enviarConfirmacao(char ack)
        {
            try {                
               serialComm.enviarDadosSerial(ack);               
            } catch (Exception e) {
                SerialData.mostrarErro("Falha no envio !");                
            }
        }
        
        
    /**
     * A message containing "5011 18" is acknowledged with 0x06 (ASCII ACK), displayed and stored.
     * A message containing "@" is only acknowledged. Both kinds reset the heartbeat timer. The
     * received message is cleared afterwards whichever branch ran.
     */
    public void HasDataAvailable() {
        String msgRecebida = serialComm.getMsgRecebida();
        if (msgRecebida.contains("5011 18")) {
            enviarConfirmacao((char)0x06);
            ExibirEvento(msgRecebida); 
            resetaTimer();
        }
        else if (msgRecebida.contains("@")) {
            enviarConfirmacao((char)0x06);
            resetaTimer();
        }
        serialComm.setMsgRecebida(null);
    
    
}

/**
 * Offsets count from the first '5' in the message. With that index at 0, char 11 selects the code
 * prefix, chars 7-10 hold the account, 12-14 the event digits, 15-16 the partition and 17-19 the
 * user.
 */
public void ExibirEvento(String mensagemCompleta) {

    String codigo = null;
    modelo = (DefaultTableModel) FramePrincipal.getInstance().jTable1.getModel();
    
    int index = mensagemCompleta.indexOf("5");
    
    // P, R and E map to the prefixes 6, 3 and 1. Any other letter leaves codigo null.
    if (mensagemCompleta.charAt(index + 11) == 'P') {
        codigo = "6";
    } else if (mensagemCompleta.charAt(index + 11) == 'R') {
        codigo = "3";
    } else if (mensagemCompleta.charAt(index + 11) == 'E') {
        codigo = "1";
    }
        
    conta = mensagemCompleta.substring(index + 7, index + 11);
    numeroConta = conta;
    usuario = mensagemCompleta.substring(index + 17, index + 20);
    // Example: letter R with digits 130 gives codigoEvento "3130", which is later parsed as the
    // integer event id.
    codigoEvento = codigo + mensagemCompleta.substring(index + 12, index + 15);
    particao = mensagemCompleta.substring(index + 15, index + 17);

    
    // The raw account number is looked up through NomeConta, which calls readById. On a hit, conta
    // is replaced by the account name for display.
    PojoContas cadastroConta= ControllerConta.getInstance().NomeConta(conta);
    idConta = 0;
    
    if(cadastroConta != null)
    {
        idConta = cadastroConta.getId_ct();
        idContaCt = cadastroConta.getId_conta_ct();
        conta = cadastroConta.getNome_ct();       
    }
    else{
        // The pending check keeps the same unknown account from being registered twice. The button
        // timer starts either way.
        if(!ControllerPendencia.getInstance().verificaPendencia(conta)){
            ControllerPendencia.getInstance().CadastroPendencia(conta, "Conta não cadastrada");
        }
        TimerBtnPendencia.getInstance().iniciaTimer();
    }
    
    PojoEvento evento;
    idEvento = 0;
    
     // On a hit, codigoEvento is replaced by the event name shown in the table.
     evento= ControllerEvento.getInstance().NomeEvento(Integer.valueOf(codigoEvento));
      if(evento != null)
    {
         idEvento = evento.getId_ev();
         codigoEvento = evento.getNome_ev();
         prioridade = evento.getPrioridade_ev();
    }
      else{
          // The placeholder event is registered below as "Baixa", so the row takes that colour.
          prioridade = "Baixa";
          if(!ControllerPendencia.getInstance().verificaPendencia(codigoEvento)){
              ControllerPendencia.getInstance().CadastroPendencia(codigoEvento, "Evento não cadastrado");
          }
        TimerBtnPendencia.getInstance().iniciaTimer();
      }
     
    // Two timestamps are taken: the first format goes into the report, the second into the table
    // row.
    dataHora = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    dataFormatada = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date());
    
    // The report is written with resolved ids only when both records exist. Otherwise placeholder
    // records are created first, so the report has ids to refer to.
    if(cadastroConta != null && evento !=null){
    ControllerReport.getInstance().CadastroReport(idConta,usuario,idEvento,particao,dataHora,idContaCt,idEvento,null);
    }
    else
    {
    // conta still holds the raw account number here. It becomes the placeholder's id_conta_ct,
    // which lets retornaIdPorNumConta find its id_ct. The numeric code serves as the new event's
    // id.
    if(cadastroConta == null && evento ==null ){
    ControllerConta.getInstance().CadastroConta(conta, "CONTA NÃO CADASTRADA");
    ControllerEvento.getInstance().CadastroEvento(codigoEvento, "EVENTO NÃO CADASTRADO", "Baixa");        
    idContaRetornado = ControllerConta.getInstance().retornaIdPorNumConta(conta);
    ControllerReport.getInstance().CadastroReport(idContaRetornado,usuario,Integer.parseInt(codigoEvento),particao,dataHora,conta,Integer.parseInt(codigoEvento),null);
    conta = "CONTA NÃO CADASTRADA";
    codigoEvento = "EVENTO NÃO CADASTRADO";
    }
    else if(cadastroConta == null){
    ControllerConta.getInstance().CadastroConta(conta, "CONTA NÃO CADASTRADA");        
    idContaRetornado = ControllerConta.getInstance().retornaIdPorNumConta(conta);    
    ControllerReport.getInstance().CadastroReport(idContaRetornado,usuario,idEvento,particao,dataHora,conta,idEvento,null);
    conta = "CONTA NÃO CADASTRADO";
    }
    else{
    ControllerEvento.getInstance().CadastroEvento(codigoEvento, "EVENTO NÃO CADASTRADO", "Baixa");
    ControllerReport.getInstance().CadastroReport(idConta,usuario,Integer.parseInt(codigoEvento),particao,dataHora,idContaCt,Integer.parseInt(codigoEvento),null);
    codigoEvento = "EVENTO NÃO CADASTRADO";
    }
    }
    
    // Once the row count reaches the spinner value, the bottom (oldest) row is removed before the
    // new row goes in at the top.
    if (modelo.getRowCount() >= (Integer) FramePrincipal.getInstance().jSpinner1.getValue()) {
        modelo.removeRow(modelo.getRowCount()-1);
        FramePrincipal.getInstance().jTable1.repaint();
    }
    
    modelo.insertRow(0, new Object[]{conta, numeroConta, usuario, codigoEvento, particao, dataFormatada});
    
     // listaTabela keeps priorities newest-first like the rows.
     FramePrincipal.getInstance().listaTabela.add(0, prioridade);
    // The renderer reads the priority list to colour rows and is installed again after every
    // event.
    marcaEventos.setLista(FramePrincipal.getInstance().listaTabela);
    FramePrincipal.getInstance().jTable1.setDefaultRenderer(Object.class, marcaEventos);
    // jLabel4 holds a counter as text, which is parsed, incremented and written back, so it must
    // contain an integer.
    FramePrincipal.getInstance().jLabel4.setText(Integer.toString(Integer.parseInt(FramePrincipal.getInstance().jLabel4.getText()) +1));
}
    
        /**
         * The remaining methods pass calls to the main frame or to the shared TimerBtnPendencia
         * and TimerHeartBeat instances and keep no state of their own.
         */
        public void alteraCorBtnPendencia(){
            FramePrincipal.getInstance().alteraCorBtnPendencia();
        }
        
            public void cancelaTimer(){
                TimerBtnPendencia.getInstance().cancelaTimer();
            }
            
            public void falhaTransmissao(){
                FramePrincipal.getInstance().falhaTransmissao();
            }
            
            /**
             * HasDataAvailable calls this after each acknowledged message.
             */
            public void resetaTimer(){
                TimerHeartBeat.getInstance().resetaTimer();
            }
            
            public void inicializaTimer(){
                TimerHeartBeat.getInstance().iniciaTimer();
            }
            
            public void cancelaTimerHeartBeat(){
                TimerHeartBeat.getInstance().cancelaTimer();
            }
       
    }
