/*
 * Runs the application from main while a Python script process listens on the serial port named by
 * gnu.io.rxtx.SerialPorts; the test writes one message line to it and reads one reply line back.
 * The database is seeded once with one account, two events, two reports and a pending item. Tests
 * run in name order and share the frame, table and database, so each starts from what the previous
 * one left: the five events stored in t2 are what t7 and t8 count.
 */
package Receptora.view;

import static org.junit.Assert.*;

import Receptora.Apoio;
import Receptora.control.ControllerConta;
import Receptora.control.ControllerEvento;
import Receptora.control.ControllerPendencia;
import Receptora.control.ControllerReport;
import Receptora.control.SerialData;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.concurrent.FutureTask;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** A janela principal iniciada por main, recebendo mensagens do stand-in da receptora. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FramePrincipalTest {

    private static Process receptora;
    private static PrintWriter envia;
    private static BufferedReader respostas;
    private static FramePrincipal frame;

    @BeforeClass
    public static void inicia() throws Exception {
        // The script path is relative to the working directory of the test run.
        receptora = new ProcessBuilder("python3", "../../stubs/receptora.py", "--porta", System.getProperty("gnu.io.rxtx.SerialPorts")).start();
        envia = new PrintWriter(receptora.getOutputStream(), true);
        respostas = new BufferedReader(new InputStreamReader(receptora.getInputStream()));
        // readLine blocks until the script reports its port ready, so nothing is sent before that.
        assertTrue(respostas.readLine().startsWith("porta pronta"));

        Apoio.limpaBanco();
        ControllerConta.getInstance().CadastroConta("1234", "Loja Centro");
        ControllerEvento.getInstance().CadastroEvento("1130", "Disparo de alarme", "Alta");
        ControllerEvento.getInstance().CadastroEvento("3401", "Arme", "Baixa");
        int conta = ControllerConta.getInstance().retornaIdPorNumConta("1234");
        ControllerReport.getInstance().CadastroReport(conta, "001", 1130, "01", "2026-01-02 10:00:00", "1234", 1130, "OK");
        ControllerReport.getInstance().CadastroReport(conta, "002", 3401, "01", "2026-01-02 11:00:00", "1234", 3401, null);
        ControllerPendencia.getInstance().CadastroPendencia("5555", "Conta não cadastrada");

        FramePrincipal.main(null);
        Apoio.espera(() -> FramePrincipal.getInstance().isShowing());
        frame = FramePrincipal.getInstance();
    }

    @AfterClass
    public static void encerra() {
        receptora.destroy();
    }

    /**
     * Each line sent gets exactly one reply line, read in order.
     */
    private static String mensagem(String texto) throws Exception {
        envia.println(texto);
        return respostas.readLine();
    }

    private static Object celula(int linha, int coluna) throws Exception {
        return Apoio.naTela(() -> frame.jTable1.getValueAt(linha, coluna));
    }

    @Test
    public void t1_inicioMostraEventosGravados() throws Exception {
        assertEquals(2, (int) Apoio.naTela(() -> frame.jTable1.getRowCount()));
        assertEquals(Arrays.asList("Loja Centro", "1234", "002", "Arme", "01", "02/01/2026 11:00:00"),
                Arrays.asList(celula(0, 0), celula(0, 1), celula(0, 2), celula(0, 3), celula(0, 4), celula(0, 5)));
        // listaTabela holds one priority per table row; the report already marked OK has null,
        // which MarcaEventos leaves uncolored.
        assertEquals(Arrays.asList("Baixa", null), frame.listaTabela);
        assertEquals("2", frame.jLabel4.getText());
        // Linha 0 na cor de "Baixa"; a 1, já tratada (STATUS 'OK'), sem cor.
        Color[] cores = Apoio.naTela(() -> new Color[]{
            frame.jTable1.prepareRenderer(frame.jTable1.getCellRenderer(0, 0), 0, 0).getBackground(),
            frame.jTable1.prepareRenderer(frame.jTable1.getCellRenderer(1, 0), 1, 0).getBackground()});
        assertEquals(new Color(224, 255, 255), cores[0]);
        assertEquals(frame.jTable1.getBackground(), cores[1]);
        // Já havia pendência: o botão pisca.
        Apoio.espera(() -> Color.red.equals(frame.jBtnPendencia.getForeground()));
        Apoio.espera(() -> Color.black.equals(frame.jBtnPendencia.getForeground()));
    }

    @Test
    public void t2_mensagensRecebidasPelaPortaSerial() throws Exception {
        Apoio.clica(frame, "Conectar");
        // Conectar becomes disabled once the port is open.
        Apoio.espera(() -> !Apoio.botao(frame, "Conectar").isEnabled());

        // 06 is the ASCII ACK; the new row goes to the top of the table.
        assertEquals("resposta: 06", mensagem("5011 181234E13001001"));
        Apoio.espera(() -> frame.jTable1.getRowCount() == 3);
        assertEquals(Arrays.asList("Loja Centro", "1234", "001", "Disparo de alarme", "01"),
                Arrays.asList(celula(0, 0), celula(0, 1), celula(0, 2), celula(0, 3), celula(0, 4)));
        assertEquals("Alta", frame.listaTabela.get(0));
        assertEquals("3", frame.jLabel4.getText());
        assertEquals(3, ControllerReport.getInstance().retornaNumeroEventos());

        // Conta e evento desconhecidos: marcadores, pendências e a cor de "Baixa".
        assertEquals("resposta: 06", mensagem("5011 189999R77702003"));
        Apoio.espera(() -> frame.jTable1.getRowCount() == 4);
        assertEquals(Arrays.asList("CONTA NÃO CADASTRADA", "9999", "EVENTO NÃO CADASTRADO"), Arrays.asList(celula(0, 0), celula(0, 1), celula(0, 3)));
        assertEquals("Baixa", frame.listaTabela.get(0));
        assertTrue(ControllerPendencia.getInstance().verificaPendencia("9999"));
        assertTrue(ControllerPendencia.getInstance().verificaPendencia("3777"));
        assertEquals("CONTA NÃO CADASTRADA", ControllerConta.getInstance().NomeConta("9999").getNome_ct());
        assertEquals("Baixa", ControllerEvento.getInstance().NomeEvento(3777).getPrioridade_ev());

        // A tabela guarda no máximo jSpinner1 linhas.
        Apoio.naTela(() -> {
            frame.jSpinner1.setValue(4);
            return null;
        });
        assertEquals("resposta: 06", mensagem("5011 181234E13001005"));
        Apoio.espera(() -> "005".equals(frame.jTable1.getValueAt(0, 2)));
        // With the limit at 4 the table drops its oldest row, while jLabel4 still counts all 5
        // stored events.
        assertEquals(4, frame.jTable1.getRowCount());
        assertEquals("5", frame.jLabel4.getText());

        // Heartbeat: só o ACK.
        assertEquals("resposta: 06", mensagem("@ 1234"));
        // A heartbeat stores no event, so the count stays 5.
        assertEquals(5, ControllerReport.getInstance().retornaNumeroEventos());

        Apoio.clica(frame, "Desconectar");
        Apoio.espera(() -> Apoio.botao(frame, "Conectar").isEnabled());
        // After disconnecting, the script gets no reply at all.
        assertEquals("resposta: nenhuma", mensagem("@ 1234"));
    }

    @Test
    public void t3_portaQueNaoAbreAvisaFalha() throws Exception {
        // abrirPorta runs on the Swing thread through a FutureTask; its failure message is modal,
        // so responde answers it before get returns false.
        FutureTask<Boolean> abre = new FutureTask<Boolean>(() -> SerialData.getInstance().abrirPorta("/tmp/portaQueNaoExiste"));
        SwingUtilities.invokeLater(abre);
        assertEquals("Falha ao abrir porta !", Apoio.responde(JOptionPane.OK_OPTION));
        assertFalse(abre.get());
    }

    @Test
    public void t4_falhaDeTransmissaoAvisaOperador() throws Exception {
        SerialData.getInstance().falhaTransmissao();
        assertTrue(Apoio.responde(JOptionPane.OK_OPTION).startsWith("Falha na transmissão"));
    }

    @Test
    public void t5_pendenciasListadas() throws Exception {
        Apoio.clica(frame, "Pendências");
        String texto = Apoio.responde(JOptionPane.OK_OPTION);
        assertTrue(texto, texto.contains("5555 - Conta não cadastrada") && texto.contains("9999 - Conta não cadastrada")
                && texto.contains("3777 - Evento não cadastrado"));
        // Removing the three items leaves nothing for the second click to list.
        for (String pendencia : new String[]{"5555", "9999", "3777"}) {
            ControllerPendencia.getInstance().ApagarPendencia(pendencia);
        }
        Apoio.clica(frame, "Pendências");
        assertEquals("Não há pendências.", Apoio.responde(JOptionPane.OK_OPTION));
    }

    @Test
    public void t6_duploCliqueMarcaTratado() throws Exception {
        // Row 1 is the unknown-account event from t2, which still has a priority.
        String data = (String) celula(1, 5);
        Apoio.naTela(() -> {
            java.awt.Rectangle celula = frame.jTable1.getCellRect(1, 0, true);
            // A MOUSE_CLICKED event with click count 2 inside row 1 acts as a double click.
            frame.jTable1.dispatchEvent(new MouseEvent(frame.jTable1, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                    celula.x + 2, celula.y + 2, 2, false, MouseEvent.BUTTON1));
            return null;
        });
        assertNull(frame.listaTabela.get(1));
        // Turns the shown date back into the stored form: 05/03/2026 09:00:00 gives 2026 + 03 + 05
        // + " 09:00:00", that is 2026-03-05 09:00:00.
        String armazenada = data.substring(6, 10) + "-" + data.substring(3, 5) + "-" + data.substring(0, 2) + data.substring(10);
        assertEquals("OK", Apoio.valor("select status from report where data_rp = ?", armazenada));
    }

    @Test
    public void t7_backupMantemOsEventos() throws Exception {
        Apoio.clica(frame, "Backup");
        // The backup can take long, so its message is awaited for up to 90 seconds.
        assertEquals("Backup realizado com sucesso.", Apoio.responde(JOptionPane.OK_OPTION, 90));
        assertEquals(5, ControllerReport.getInstance().retornaNumeroEventos());
        assertEquals("Loja Centro", ControllerConta.getInstance().NomeConta("1234").getNome_ct());
    }

    @Test
    public void t8_limparApagaHistorico() throws Exception {
        Apoio.clica(frame, "Limpar");
        // Answering No must leave all five events.
        Apoio.responde(JOptionPane.NO_OPTION);
        assertEquals(5, ControllerReport.getInstance().retornaNumeroEventos());
        Apoio.clica(frame, "Limpar");
        Apoio.responde(JOptionPane.YES_OPTION);
        // Yes empties the table, the priority list, the counter and the database.
        Apoio.espera(() -> frame.jTable1.getRowCount() == 0);
        assertTrue(frame.listaTabela.isEmpty());
        assertEquals("0", frame.jLabel4.getText());
        assertEquals(0, ControllerReport.getInstance().retornaNumeroEventos());
    }
}
