package Receptora.view;

import Receptora.control.ControllerConta;

/**
 * Lista das contas cadastradas (Nome, Conta): Editar passa a conta para JDialogCadastros em modo de
 * atualização, Excluir apaga a conta.
 */
public class JDialogListaCadastrosContas extends JDialogListaCadastros {

    /**
     * True enquanto JDialogCadastros está editando uma conta vinda desta lista: o Salvar de
     * contas atualiza em vez de cadastrar.
     */
    public static boolean HabDesbGravaUpdate = false;

    private static FramePrincipal framePrincipal;

    public JDialogListaCadastrosContas(FramePrincipal parent, boolean modal) {
        super(parent, modal, "Contas Cadastradas", new String[]{"Nome", "Conta"});
        framePrincipal = parent;
    }

    static final class InstanceHolder {

        static final JDialogListaCadastrosContas instance = new JDialogListaCadastrosContas(framePrincipal, true);
    }

    public static synchronized JDialogListaCadastrosContas getInstance() {
        return InstanceHolder.instance;
    }

    void editar(int linha) {
        HabDesbGravaUpdate = true;
        JDialogCadastros.getInstance().jTextField8.setText(String.valueOf(jTable1.getValueAt(linha, 1)));
        JDialogCadastros.getInstance().jTextField8.setEnabled(false);
        JDialogCadastros.getInstance().jTextField2.setText(String.valueOf(jTable1.getValueAt(linha, 0)));
    }

    void excluir(int linha) {
        ControllerConta.getInstance().ApagarConta(String.valueOf(jTable1.getValueAt(linha, 1)));
    }
}
