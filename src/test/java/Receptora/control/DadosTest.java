/*
 * Exercises the account, event, pending-item and report controllers directly against the Firebird
 * database, with no interface. The four tables are emptied before every test, so each starts from
 * nothing and can run alone. Besides create, read, update and delete round trips, the tests check
 * the order and date format of listed reports, that listings leave no connection open, and that
 * reports stored before their account and event exist are linked afterwards.
 */
package Receptora.control;

import static org.junit.Assert.*;

import Receptora.Apoio;
import Receptora.model.pojo.PojoEvento;
import Receptora.model.pojo.PojoPendencia;
import Receptora.model.pojo.PojoReport;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** Controladores e DAOs contra o servidor Firebird real. */
public class DadosTest {

    /**
     * Controllers are shared singletons; only the tables are reset between tests.
     */
    private final ControllerConta contas = ControllerConta.getInstance();
    private final ControllerEvento eventos = ControllerEvento.getInstance();
    private final ControllerReport reports = ControllerReport.getInstance();

    @Before
    public void limpa() throws Exception {
        Apoio.limpaBanco();
    }

    @Test
    public void contaCadastradaLidaAtualizadaEApagada() {
        // An unknown account gives false, key 0 and a null result rather than an error.
        assertFalse(contas.LerConta("1234"));
        assertEquals(0, contas.retornaIdPorNumConta("1234"));
        assertNull(contas.NomeConta("1234"));

        contas.CadastroConta("1234", "Loja Centro");
        assertTrue(contas.LerConta("1234"));
        int id = contas.retornaIdPorNumConta("1234");
        assertTrue(id > 0);
        assertEquals("Loja Centro", contas.NomeConta("1234").getNome_ct());
        assertEquals("1234", contas.retornaId(id).getId_conta_ct());
        assertEquals(1, contas.retornaTodasContas().size());

        contas.AtualizarConta("1234", "Loja Sul");
        // With a null filter the listing returns every account, here only the renamed one.
        assertEquals("Loja Sul", contas.ListarContas(null).get(0).getNome_ct());
        contas.ApagarConta("1234");
        assertTrue(contas.retornaTodasContas().isEmpty());
    }

    @Test
    public void eventoCadastradoLidoAtualizadoEApagado() {
        assertFalse(eventos.LerEvento(1130));
        eventos.CadastroEvento("1130", "Disparo de alarme", "Alta");
        assertTrue(eventos.LerEvento(1130));
        PojoEvento evento = eventos.retornaIdEvento(1130);
        assertEquals("Disparo de alarme", evento.getNome_ev());
        assertEquals("Alta", evento.getPrioridade_ev());

        eventos.AtualizarEvento("1130", "Intrusão", "Média");
        assertEquals("Média", eventos.NomeEvento(1130).getPrioridade_ev());
        assertEquals("Intrusão", eventos.ListarEventos(null).get(0).getNome_ev());
        eventos.ApagarEvento(1130);
        assertNull(eventos.NomeEvento(1130));
    }

    @Test
    public void pendenciaGravadaUmaVezERemovida() {
        ControllerPendencia pendencias = ControllerPendencia.getInstance();
        assertTrue(pendencias.ListarPendencias(null).isEmpty());
        assertFalse(pendencias.verificaPendencia("9999"));
        pendencias.CadastroPendencia("9999", "Conta não cadastrada");
        assertTrue(pendencias.verificaPendencia("9999"));
        List<PojoPendencia> lista = pendencias.ListarPendencias(null);
        assertEquals(1, lista.size());
        assertEquals("Conta não cadastrada", lista.get(0).getMotivo());
        pendencias.ApagarPendencia("9999");
        assertTrue(pendencias.ListarPendencias(null).isEmpty());
    }

    @Test
    public void reportGravadoListadoMarcadoEApagado() {
        contas.CadastroConta("1234", "Loja Centro");
        eventos.CadastroEvento("1130", "Disparo de alarme", "Alta");
        int idConta = contas.retornaIdPorNumConta("1234");
        // Two reports for the same account and event, the 09:00 one stored after the 08:07 one;
        // dates go in as yyyy-MM-dd HH:mm:ss text.
        reports.CadastroReport(idConta, "001", 1130, "02", "2026-03-05 08:07:09", "1234", 1130, null);
        reports.CadastroReport(idConta, "002", 1130, "01", "2026-03-05 09:00:00", "1234", 1130, null);

        // A limit of 1 returns only the newer 09:00 report, so listing is newest first, and its
        // date comes back as dd/MM/yyyy HH:mm:ss.
        List<PojoReport> lista = reports.ListarQuantidade(1);
        assertEquals(1, lista.size());
        PojoReport report = lista.get(0);
        assertEquals("05/03/2026 09:00:00", report.getData_rp());
        assertEquals("Loja Centro", report.getPjc().getNome_ct());
        assertEquals("Alta", report.getPje().getPrioridade_ev());
        assertEquals("002", report.getUsuario_rp());
        assertEquals("05/03/2026 08:07:09", reports.ListarQuantidade(50).get(1).getData_rp());
        assertEquals(2, reports.ListarReport(null).size());
        assertEquals(2, reports.retornaNumeroEventos());

        // Only the report whose stored date matches gets STATUS OK; the 09:00 one, first in the
        // list, keeps null.
        reports.atualizaByData("2026-03-05 08:07:09");
        List<PojoReport> marcados = reports.ListarQuantidade(50);
        assertNull(marcados.get(0).getStatus());
        assertEquals("OK", marcados.get(1).getStatus());

        reports.deletarTudo();
        assertEquals(0, reports.retornaNumeroEventos());
    }

    @Test
    public void consultasDosEventosFechamAConexao() throws Exception {
        // Both readings include the attachment made by conexoesAbertas itself; a listing that left
        // its connection open would raise the second one.
        long antes = Apoio.conexoesAbertas();
        reports.ListarReport(null);
        reports.ListarQuantidade(50);
        reports.retornaNumeroEventos();
        assertTrue(Apoio.conexoesAbertas() <= antes);
    }

    @Test
    public void reportRelinkadoAoCadastrarContaEEvento() {
        // Recebido antes do cadastro: guarda o número cru, sem chave de conta nem de evento.
        reports.CadastroReport(0, "001", 0, "01", "2026-03-05 08:00:00", "1234", 1130, null);
        contas.CadastroConta("1234", "Loja Centro");
        eventos.CadastroEvento("1130", "Disparo de alarme", "Baixa");
        // The account is relinked by number and its key, the event by its number alone.
        reports.AtualizarConta("1234", contas.retornaIdPorNumConta("1234"));
        reports.AtualizarEvento(1130);
        assertEquals("Loja Centro", reports.ListarQuantidade(50).get(0).getPjc().getNome_ct());
    }
}
