/*
 * Gives tests shared helpers for the database reached through ConnectionManager and for the Swing
 * interface driven from the test thread. Each database helper opens and closes its own connection
 * per call. Interface helpers hand work to the Swing thread: naTela waits for a result, clica does
 * not, and responde polls for an open JOptionPane, answers it and lets the Swing queue drain
 * before returning.
 */
package Receptora;

import Receptora.model.ConnectionManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Apoio dos testes: banco de teste (target/teste) e a interface sob Xvfb. */
public final class Apoio {

    /** Esvazia as quatro tabelas. */
    public static void limpaBanco() throws Exception {
        try (Connection c = ConnectionManager.getInstance().getConnection(); Statement s = c.createStatement()) {
            // REPORT rows carry account and event keys, so they are deleted before CONTA and
            // EVENTO.
            for (String tabela : new String[]{"REPORT", "PENDENCIA", "CONTA", "EVENTO"}) {
                s.execute("delete from " + tabela);
            }
        }
    }

    /** Primeiro valor da consulta. */
    public static Object valor(String sql, Object... valores) throws Exception {
        try (Connection c = ConnectionManager.getInstance().getConnection(); PreparedStatement ps = c.prepareStatement(sql)) {
            // Values bind in order to the placeholders, starting at index 1.
            for (int i = 0; i < valores.length; i++) {
                ps.setObject(i + 1, valores[i]);
            }
            ResultSet rs = ps.executeQuery();
            // Returns only the first column of the first row, or null when the query finds no
            // rows.
            return rs.next() ? rs.getObject(1) : null;
        }
    }

    /** Conexões de usuário abertas no servidor, contando a desta consulta. */
    public static long conexoesAbertas() throws Exception {
        // The count includes this query's own attachment, so callers compare two readings rather
        // than expect zero.
        return ((Number) valor("select count(*) from mon$attachments where mon$system_flag = 0")).longValue();
    }

    public static void espera(Callable<Boolean> condicao) throws Exception {
        espera(condicao, 15);
    }

    public static void espera(Callable<Boolean> condicao, int segundos) throws Exception {
        long fim = System.currentTimeMillis() + segundos * 1000L;
        // The condition is tried before the deadline check, so one already true returns at once;
        // an exception it throws propagates.
        while (!condicao.call()) {
            if (System.currentTimeMillis() > fim) {
                throw new AssertionError("condição não ocorreu em " + segundos + " s");
            }
            Thread.sleep(100);
        }
    }

    /** Roda na thread da interface e devolve o resultado. */
    public static <T> T naTela(Callable<T> acao) throws Exception {
        AtomicReference<T> resultado = new AtomicReference<T>();
        AtomicReference<Exception> erro = new AtomicReference<Exception>();
        // invokeAndWait blocks until the action ends; a checked exception is carried out through
        // erro and rethrown on the test thread.
        SwingUtilities.invokeAndWait(() -> {
            try {
                resultado.set(acao.call());
            } catch (Exception e) {
                erro.set(e);
            }
        });
        if (erro.get() != null) {
            throw erro.get();
        }
        return resultado.get();
    }

    /** Clica sem esperar: o clique pode abrir um diálogo modal. */
    public static void clica(Container tela, String texto) {
        clica(botao(tela, texto));
    }

    public static void clica(AbstractButton botao) {
        // invokeLater returns at once, so a click that opens a modal dialog does not block the
        // test thread.
        SwingUtilities.invokeLater(botao::doClick);
    }

    public static AbstractButton botao(Container tela, String texto) {
        // Throws IndexOutOfBoundsException when no button carries the text.
        return botoes(tela, texto).get(0);
    }

    /** Os botões com o texto dado, na ordem em que estão na tela. */
    public static List<AbstractButton> botoes(Container tela, String texto) {
        List<AbstractButton> achados = new ArrayList<AbstractButton>();
        for (Component c : tela.getComponents()) {
            if (c instanceof AbstractButton && texto.equals(((AbstractButton) c).getText())) {
                achados.add((AbstractButton) c);
            } else if (c instanceof Container) {
                achados.addAll(botoes((Container) c, texto));
            }
        }
        return achados;
    }

    /** Espera um JOptionPane aberto, responde com o valor dado e devolve a sua mensagem. */
    public static String responde(Object resposta) throws Exception {
        return responde(resposta, 15);
    }

    public static String responde(Object resposta, int segundos) throws Exception {
        AtomicReference<JOptionPane> painel = new AtomicReference<JOptionPane>();
        espera(() -> {
            painel.set(naTela(() -> {
                for (Window w : Window.getWindows()) {
                    // Polled every 100 ms; any visible dialog whose content pane starts with a
                    // JOptionPane counts.
                    if (w instanceof JDialog && w.isVisible() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                        return (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    }
                }
                return null;
            }));
            return painel.get() != null;
        }, segundos);
        naTela(() -> {
            // Setting the value acts like pressing that option, which closes the dialog and
            // releases the call that showed it.
            painel.get().setValue(resposta);
            return null;
        });
        // O que a ação faz depois do diálogo roda antes desta chamada vazia.
        naTela(() -> null);
        return String.valueOf(painel.get().getMessage());
    }
}
