/*
 * Provides the shared window for listing registered records. A subclass passes the title and
 * column names and implements editar and excluir, while the read-only jTable1 and its total
 * jLabel3 are filled from outside. Editar hands the selected row to editar and closes the list.
 * Excluir asks for confirmation, calls excluir, then removes the row and recounts the total. Both
 * buttons show a warning instead when no row is selected.
 */
package Receptora.view;

import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Lista de cadastros (contas ou eventos) com Editar, Excluir e Voltar. JDialogCadastros preenche
 * jTable1 e jLabel3 pelos botões Listar; cada subclasse diz como editar e excluir uma linha.
 */
abstract class JDialogListaCadastros extends JDialog {

    /**
     * initComponents runs after super, so the owner frame is already set when the dialog is
     * centred on it.
     */
    JDialogListaCadastros(FramePrincipal parent, boolean modal, String titulo, String[] colunas) {
        super(parent, modal);
        initComponents(titulo, colunas);
    }

    /** Passa a linha para JDialogCadastros em modo de atualização. */
    abstract void editar(int linha);

    /** Apaga do banco o cadastro da linha. */
    abstract void excluir(int linha);

    private void initComponents(String titulo, String[] colunas) {
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jTable1 = new JTable();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jButton3 = new JButton();

        // Closing only disposes the window. The subclasses each keep one instance, and a disposed
        // dialog can be shown again with setVisible.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/Receptora/icons/Logo.png")));

        jPanel1.setBackground(new Color(233, 232, 232));
        // Null layout: the table, labels and buttons are each placed by their own setBounds call.
        jPanel1.setLayout(null);

        jLabel1.setFont(new Font("Tahoma", Font.BOLD, 24));
        jLabel1.setText(titulo);
        jPanel1.add(jLabel1);
        jLabel1.setBounds(10, 18, 400, 29);

        // Cells are read-only; rows change only through the model, from outside or by the Excluir
        // button.
        jTable1.setModel(new DefaultTableModel(new Object[][]{}, colunas) {
            public boolean isCellEditable(int linha, int coluna) {
                return false;
            }
        });
        JScrollPane jScrollPane1 = new JScrollPane(jTable1);
        jPanel1.add(jScrollPane1);
        jScrollPane1.setBounds(10, 60, 440, 300);

        jLabel2.setFont(new Font("Tahoma", Font.BOLD, 12));
        jLabel2.setText("Total.:");
        jPanel1.add(jLabel2);
        jLabel2.setBounds(10, 372, 50, 15);

        jLabel3.setFont(new Font("Tahoma", Font.BOLD, 12));
        jLabel3.setText("0");
        jPanel1.add(jLabel3);
        jLabel3.setBounds(60, 372, 60, 15);

        jButton1.setFont(new Font("Tahoma", Font.BOLD, 12));
        jButton1.setIcon(new ImageIcon(getClass().getResource("/Receptora/icons/filesave.png")));
        jButton1.setText("Editar");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // getSelectedRow gives -1 when nothing is selected, which triggers the warning.
                int linha = jTable1.getSelectedRow();
                if (linha < 0) {
                    avisaSelecao();
                } else {
                    // editar reads the row's cells while the list is still open; the list then
                    // closes, leaving the operator on the form that editar filled.
                    editar(linha);
                    dispose();
                }
            }
        });
        jPanel1.add(jButton1);
        jButton1.setBounds(460, 60, 101, 44);

        jButton2.setFont(new Font("Tahoma", Font.BOLD, 12));
        jButton2.setIcon(new ImageIcon(getClass().getResource("/Receptora/icons/find.png")));
        jButton2.setText("Excluir");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                int linha = jTable1.getSelectedRow();
                if (linha < 0) {
                    avisaSelecao();
                } else if (JOptionPane.showConfirmDialog(null, "Excluir o cadastro selecionado?", "Exemplo Receptor Active Center", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                    // excluir must run before removeRow, because the subclasses read the row's
                    // cells by index to find what to delete; removing first would shift the rows
                    // and point at the next record.
                    excluir(linha);
                    ((DefaultTableModel) jTable1.getModel()).removeRow(linha);
                    // The total is recounted from the table after the removal, not decremented.
                    jLabel3.setText(String.valueOf(jTable1.getRowCount()));
                }
            }
        });
        jPanel1.add(jButton2);
        jButton2.setBounds(460, 110, 101, 44);

        jButton3.setFont(new Font("Tahoma", Font.BOLD, 12));
        jButton3.setIcon(new ImageIcon(getClass().getResource("/Receptora/icons/undo.png")));
        jButton3.setText("Voltar");
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });
        jPanel1.add(jButton3);
        jButton3.setBounds(460, 316, 101, 44);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The panel may grow wider than 575 pixels but keeps a fixed height of 400 pixels; pack
        // sizes the dialog from these values before resizing is turned off.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 575, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE));

        pack();
        setResizable(false);
        // Placed after pack so the final size is known when centring relative to the owner window.
        setLocationRelativeTo(getParent());
        setTitle(titulo + " - Exemplo Receptor Active Center");
    }

    /**
     * Uses a null parent, so the warning is not tied to this dialog's window.
     */
    private void avisaSelecao() {
        JOptionPane.showMessageDialog(null, "Selecione um cadastro na lista.", "Exemplo Receptor Active Center", JOptionPane.WARNING_MESSAGE);
    }

    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JLabel jLabel1;
    private JLabel jLabel2;
    public JLabel jLabel3;
    private JPanel jPanel1;
    public JTable jTable1;
}
