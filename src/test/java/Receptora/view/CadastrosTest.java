/*
 * Drives the registration dialog and its two list dialogs as a user would, through Apoio, so
 * component access happens on the Swing thread and modal messages are answered from the test
 * thread. salva fills the account or event form, presses the matching Salvar and returns the
 * message shown, after which the database is checked through the controllers. Each test clears the
 * tables first but reuses the same singleton dialogs, so text left in their fields carries over
 * between tests.
 */
package Receptora.view;

import static org.junit.Assert.*;

import Receptora.Apoio;
import Receptora.control.ControllerConta;
import Receptora.control.ControllerEvento;
import Receptora.control.ControllerPendencia;
import Receptora.control.ControllerReport;

import java.awt.Color;

import javax.swing.JOptionPane;

import org.junit.Before;
import org.junit.Test;

/** Cadastros de contas e eventos e as suas listas (editar, excluir). */
public class CadastrosTest {

    private JDialogCadastros cadastros;

    @Before
    public void prepara() throws Exception {
        Apoio.limpaBanco();
        // getInstance runs on the Swing thread because it may build the dialog there.
        cadastros = Apoio.naTela(() -> JDialogCadastros.getInstance());
    }

    /**
     * botao 0 picks the account form, fields 8 and 2, and the first Salvar; 1 picks the event
     * form, fields 5 and 6, and the second. The click is asynchronous and responde waits for the
     * resulting message.
     */
    private String salva(int botao, String numero, String nome) throws Exception {
        Apoio.naTela(() -> {
            (botao == 0 ? cadastros.jTextField8 : cadastros.jTextField5).setText(numero);
            (botao == 0 ? cadastros.jTextField2 : cadastros.jTextField6).setText(nome);
            return null;
        });
        Apoio.clica(Apoio.botoes(cadastros, "Salvar").get(botao));
        return Apoio.responde(JOptionPane.OK_OPTION);
    }

    private static void seleciona(JDialogListaCadastros lista) throws Exception {
        Apoio.naTela(() -> {
            lista.jTable1.setRowSelectionInterval(0, 0);
            return null;
        });
    }

    /** Lista de novo, exclui a primeira linha e volta. */
    private void excluiPrimeira(int listar, JDialogListaCadastros lista) throws Exception {
        // listar picks which Listar reopens the list: 0 for accounts, 1 for events.
        Apoio.clica(Apoio.botoes(cadastros, "Listar").get(listar));
        Apoio.espera(() -> lista.isShowing());
        seleciona(lista);
        Apoio.clica(lista, "Excluir");
        Apoio.responde(JOptionPane.YES_OPTION);
        // The table is refilled after the confirmation, so the test waits for zero rows before
        // reading the count label.
        Apoio.espera(() -> lista.jTable1.getRowCount() == 0);
        assertEquals("0", lista.jLabel3.getText());
        Apoio.clica(lista, "Voltar");
        Apoio.espera(() -> !lista.isShowing());
    }

    @Test
    public void contaCadastradaMarcadorRenomeadoRepetidaERecusada() throws Exception {
        assertEquals("Conta cadastrada com sucesso.", salva(0, "1234", "Loja Centro"));
        assertEquals("Loja Centro", ControllerConta.getInstance().NomeConta("1234").getNome_ct());

        // Conta recebida sem cadastro: marcador, pendência e um evento ligado a ela.
        ControllerConta.getInstance().CadastroConta("9999", "CONTA NÃO CADASTRADA");
        ControllerPendencia.getInstance().CadastroPendencia("9999", "Conta não cadastrada");
        ControllerReport.getInstance().CadastroReport(0, "001", 1130, "01", "2026-01-02 10:00:00", "9999", 1130, null);
        ControllerPendencia.getInstance().iniciaTimer();
        // Saving over a marker account shows a different message from a fresh save, with a capital
        // C.
        assertEquals("Conta Cadastrada com sucesso.", salva(0, "9999", "Loja Sul"));
        assertEquals("Loja Sul", ControllerConta.getInstance().NomeConta("9999").getNome_ct());
        assertFalse(ControllerPendencia.getInstance().verificaPendencia("9999"));
        // The report row now holds the real account key.
        assertEquals(ControllerConta.getInstance().retornaIdPorNumConta("9999"), Apoio.valor("select id_conta_ct_fk from report"));
        // No pending items remain, so the pending button ends black.
        assertEquals(Color.black, FramePrincipal.getInstance().jBtnPendencia.getForeground());

        assertEquals("Conta já cadastrada.", salva(0, "1234", "Outra"));
        // 12A is refused for its format and 5678 for the empty name, and 1234 was already taken,
        // so only the two earlier accounts exist.
        assertEquals("Preencha o(s) campo(s) corretamente.", salva(0, "12A", "Loja"));
        assertEquals("Preencha o(s) campo(s) corretamente.", salva(0, "5678", ""));
        assertEquals(2, ControllerConta.getInstance().retornaTodasContas().size());
    }

    @Test
    public void eventoCadastradoComPrioridadeMarcadorRenomeadoRepetidoERecusado() throws Exception {
        // jRadioButton3 gives Alta, as the check after the save shows; jRadioButton2 below gives
        // Média.
        Apoio.naTela(() -> {
            cadastros.jRadioButton3.setSelected(true);
            return null;
        });
        assertEquals("Evento cadastrado com sucesso.", salva(1, "1130", "Disparo de alarme"));
        assertEquals("Alta", ControllerEvento.getInstance().NomeEvento(1130).getPrioridade_ev());

        ControllerEvento.getInstance().CadastroEvento("3777", "EVENTO NÃO CADASTRADO", "Baixa");
        ControllerPendencia.getInstance().CadastroPendencia("3777", "Evento não cadastrado");
        ControllerReport.getInstance().CadastroReport(1, "001", 0, "01", "2026-01-02 10:00:00", "1234", 3777, null);
        Apoio.naTela(() -> {
            cadastros.jRadioButton2.setSelected(true);
            return null;
        });
        assertEquals("Evento cadastrado com sucesso.", salva(1, "3777", "Falta de energia"));
        assertEquals("Média", ControllerEvento.getInstance().NomeEvento(3777).getPrioridade_ev());
        assertFalse(ControllerPendencia.getInstance().verificaPendencia("3777"));
        // The event key stored in the report is the event number itself.
        assertEquals(3777, Apoio.valor("select id_evento_ev_fk from report"));

        assertEquals("Evento já cadastrado.", salva(1, "1130", "Outro"));
        assertEquals("Preencha o(s) campo(s) corretamente.", salva(1, "113", "Curto"));
        assertEquals(2, ControllerEvento.getInstance().ListarEventos(null).size());
    }

    @Test
    public void listaDeContasEditaEExclui() throws Exception {
        ControllerConta.getInstance().CadastroConta("1234", "Loja Centro");
        ControllerConta.getInstance().CadastroConta("9999", "CONTA NÃO CADASTRADA");
        JDialogListaCadastrosContas lista = JDialogListaCadastrosContas.getInstance();
        Apoio.clica(Apoio.botoes(cadastros, "Listar").get(0));
        Apoio.espera(() -> lista.isShowing());
        // Two accounts exist but only one row is listed: the marker account is left out, and
        // jLabel3 shows the listed count.
        assertEquals(1, lista.jTable1.getRowCount());
        assertEquals("1", lista.jLabel3.getText());

        Apoio.clica(lista, "Editar");
        // Editar with no row selected only warns.
        assertEquals("Selecione um cadastro na lista.", Apoio.responde(JOptionPane.OK_OPTION));
        seleciona(lista);
        Apoio.clica(lista, "Editar");
        Apoio.espera(() -> !lista.isShowing());
        // Editing closes the list, sets the update flag, locks the account number field and copies
        // the name, so the next Salvar updates instead of inserting.
        assertTrue(JDialogListaCadastrosContas.HabDesbGravaUpdate);
        assertFalse(cadastros.jTextField8.isEnabled());
        assertEquals("Loja Centro", cadastros.jTextField2.getText());
        assertEquals("Conta atualizada com sucesso.", salva(0, "1234", "Loja Norte"));
        assertEquals("Loja Norte", ControllerConta.getInstance().NomeConta("1234").getNome_ct());

        excluiPrimeira(0, lista);
        assertNull(ControllerConta.getInstance().NomeConta("1234"));
    }

    @Test
    public void listaDeEventosEditaEExclui() throws Exception {
        ControllerEvento.getInstance().CadastroEvento("1130", "Disparo de alarme", "Média");
        ControllerEvento.getInstance().CadastroEvento("3777", "EVENTO NÃO CADASTRADO", "Baixa");
        JDialogListaCadastrosEventos lista = JDialogListaCadastrosEventos.getInstance();
        Apoio.clica(Apoio.botoes(cadastros, "Listar").get(1));
        Apoio.espera(() -> lista.isShowing());
        // As with accounts, the marker event is not listed; column 2 holds the priority.
        assertEquals(1, lista.jTable1.getRowCount());
        assertEquals("Média", lista.jTable1.getValueAt(0, 2));
        assertEquals("1", lista.jLabel3.getText());

        seleciona(lista);
        Apoio.clica(lista, "Editar");
        Apoio.espera(() -> !lista.isShowing());
        assertTrue(JDialogListaCadastrosEventos.HabDesbGravaUpdate);
        assertFalse(cadastros.jTextField5.isEnabled());
        // The stored priority is preselected on the form.
        assertTrue(cadastros.jRadioButton2.isSelected());
        Apoio.naTela(() -> {
            cadastros.jRadioButton3.setSelected(true);
            return null;
        });
        assertEquals("Evento atualizado com sucesso.", salva(1, "1130", "Intrusão"));
        assertEquals("Intrusão", ControllerEvento.getInstance().NomeEvento(1130).getNome_ev());
        assertEquals("Alta", ControllerEvento.getInstance().NomeEvento(1130).getPrioridade_ev());

        excluiPrimeira(1, lista);
        assertNull(ControllerEvento.getInstance().NomeEvento(1130));
    }
}
