package Receptora.view;

import Receptora.control.ControllerEvento;

/**
 * Lista dos eventos cadastrados (Nome, Evento, Prioridade): Editar passa o evento para
 * JDialogCadastros em modo de atualização, Excluir apaga o evento.
 */
public class JDialogListaCadastrosEventos extends JDialogListaCadastros {

    /**
     * True enquanto JDialogCadastros está editando um evento vindo desta lista: o Salvar de
     * eventos atualiza em vez de cadastrar.
     */
    public static boolean HabDesbGravaUpdate = false;

    private static FramePrincipal framePrincipal;

    public JDialogListaCadastrosEventos(FramePrincipal parent, boolean modal) {
        super(parent, modal, "Eventos Cadastrados", new String[]{"Nome", "Evento", "Prioridade"});
        framePrincipal = parent;
    }

    static final class InstanceHolder {

        static final JDialogListaCadastrosEventos instance = new JDialogListaCadastrosEventos(framePrincipal, true);
    }

    public static synchronized JDialogListaCadastrosEventos getInstance() {
        return InstanceHolder.instance;
    }

    void editar(int linha) {
        HabDesbGravaUpdate = true;
        JDialogCadastros cadastros = JDialogCadastros.getInstance();
        cadastros.jTextField5.setText(String.valueOf(jTable1.getValueAt(linha, 1)));
        cadastros.jTextField5.setEnabled(false);
        cadastros.jTextField6.setText(String.valueOf(jTable1.getValueAt(linha, 0)));
        Object prioridade = jTable1.getValueAt(linha, 2);
        cadastros.jRadioButton1.setSelected("Baixa".equals(prioridade));
        cadastros.jRadioButton2.setSelected("Média".equals(prioridade));
        cadastros.jRadioButton3.setSelected("Alta".equals(prioridade));
    }

    void excluir(int linha) {
        ControllerEvento.getInstance().ApagarEvento((Integer) jTable1.getValueAt(linha, 1));
    }
}
