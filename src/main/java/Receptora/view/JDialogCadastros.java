/*
 * Builds a modal dialog with two forms, one that registers accounts and one that registers events,
 * through controller singletons. An account has a 4-character hex number and a name; an event has
 * a 4-digit code, a text and a priority. Each Save button validates the fields and then does one
 * of three things: it inserts a new record, updates the record chosen for editing, or completes a
 * placeholder record. After an insert or a completion it deletes the matching pendency, stops the
 * serial timer once no pendencies remain, and refreshes the report. The Listar buttons fill the
 * tables of the two list dialogs and hide placeholder rows. The static HabDesbGravaUpdate flags in
 * those list dialogs decide whether Save inserts or updates.
 */
package Receptora.view;

import Receptora.control.ControllerConta;
import Receptora.control.ControllerEvento;
import Receptora.control.ControllerPendencia;
import Receptora.control.ControllerReport;
import Receptora.control.SerialData;
import Receptora.model.dao.DAOConta;
import Receptora.model.pojo.PojoContas;
import Receptora.model.pojo.PojoEvento;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Other classes reach the shared instance through getInstance, but the public constructor can
 * still build separate instances.
 */
public class JDialogCadastros extends JDialog {

    /**
     * These hold the list dialogs' table models after each listing, and each listing refills its
     * model from scratch.
     */
    protected DefaultTableModel modeloTContas;
    protected DefaultTableModel modeloTEventos;

    /**
     * Static and shared by every instance, so each construction overwrites it. The holder passes
     * whatever value it has when getInstance first runs.
     */
    private static FramePrincipal framePrincipal;

    /**
     * Builds the form and then constructs the account and event list dialogs as modal children of
     * the main frame.
     */
    public JDialogCadastros(Frame parent, boolean modal) {
        super(parent, modal);
        // A parent that is not a FramePrincipal throws ClassCastException here. A null parent
        // passes the cast.
        framePrincipal = (FramePrincipal) parent;
        initComponents(parent);
        new JDialogListaCadastrosContas(framePrincipal, true);
        new JDialogListaCadastrosEventos(framePrincipal, true);
    }

    static final class InstanceHolder {

        /**
         * The JVM creates this the first time InstanceHolder is touched, so the shared dialog is
         * built lazily on the first getInstance call.
         */
        static final JDialogCadastros instance = new JDialogCadastros(framePrincipal, false);
    }

    /**
     * Always returns the same dialog once the holder class has been initialised.
     */
    public static synchronized JDialogCadastros getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Stops the serial data timer and sets the main frame's pendency button text back to black.
     * The save handlers call this only after the pendency list comes back empty.
     */
    public void cancelaTimer() {
        SerialData.getInstance().cancelaTimer();
        FramePrincipal.getInstance().jBtnPendencia.setForeground(Color.black);
    }
    /**
     * These count every row walked during the last listing, hidden ones included. They are reset
     * to 0 at the start of each listing.
     */
    public int contLinhaEvento = 0;
    public int contLinhaConta = 0;
    /**
     * Creates the components, places them at fixed pixel positions and wires all the handlers. The
     * constructor calls this once.
     */
    private void initComponents(Frame parent) {
        buttonGroup1 = new ButtonGroup();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jRadioButton1 = new JRadioButton();
        jRadioButton2 = new JRadioButton();
        jRadioButton3 = new JRadioButton();
        jSeparator1 = new JSeparator();
        jTextField2 = new JTextField();
        jTextField5 = new JTextField();
        jTextField6 = new JTextField();
        jTextField8 = new JTextField();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jButton5 = new JButton();
        jButton6 = new JButton();
        jButton7 = new JButton();
        jLabel3 = new JLabel();
        jSeparator2 = new JSeparator();
        jLabel7 = new JLabel();
        jLabel4 = new JLabel();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();

        // Closing the window disposes it, which fires the windowClosed handler below.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/Receptora/icons/Logo.png")));

        // Runs after every dispose, both from the window's close box and from Voltar. It
        // re-enables the two number fields, clears all four text fields and selects Baixa, so the
        // next opening starts blank.
        addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent evt) {
                jTextField8.setEnabled(true);
                jTextField5.setEnabled(true);
                getInstance().jTextField2.setText("");
                getInstance().jTextField8.setText("");
                getInstance().jTextField5.setText("");
                getInstance().jTextField6.setText("");
                jRadioButton1.setSelected(true);
                jRadioButton2.setSelected(false);
                jRadioButton3.setSelected(false);
            }
        });

        jPanel1.setBackground(new Color(233, 232, 232));
        // The null layout means each child is positioned only by its setBounds call.
        jPanel1.setLayout(null);

        jLabel1.setFont(new Font("Tahoma", Font.BOLD, 12));
        jLabel1.setText("Número da Conta.:");
        jPanel1.add(jLabel1);
        jLabel1.setBounds(10, 140, 115, 15);

        jLabel2.setFont(new Font("Tahoma", Font.BOLD, 12));
        jLabel2.setText("Nome Referente.:");
        jPanel1.add(jLabel2);
        jLabel2.setBounds(10, 174, 107, 15);

        jLabel5.setFont(new Font("Tahoma", Font.BOLD, 12));
        jLabel5.setText("Número do Evento.:");
        jPanel1.add(jLabel5);
        jLabel5.setBounds(6, 270, 122, 15);

        jLabel6.setFont(new Font("Tahoma", Font.BOLD, 12));
        jLabel6.setText("Nome Referente.:");
        jPanel1.add(jLabel6);
        jLabel6.setBounds(6, 310, 107, 15);

        jRadioButton1.setBackground(new Color(233, 232, 232));
        // With the three radio buttons in one group, selecting one deselects the others, so at
        // most one priority is on.
        buttonGroup1.add(jRadioButton1);
        jRadioButton1.setFont(new Font("Tahoma", Font.BOLD, 12));
        jRadioButton1.setSelected(true);
        jRadioButton1.setText("Baixa");
        jPanel1.add(jRadioButton1);
        jRadioButton1.setBounds(88, 362, 54, 18);

        jRadioButton2.setBackground(new Color(233, 232, 232));
        buttonGroup1.add(jRadioButton2);
        jRadioButton2.setFont(new Font("Tahoma", Font.BOLD, 12));
        jRadioButton2.setText("Média");
        jPanel1.add(jRadioButton2);
        jRadioButton2.setBounds(88, 380, 58, 18);

        jRadioButton3.setBackground(new Color(233, 232, 232));
        buttonGroup1.add(jRadioButton3);
        jRadioButton3.setFont(new Font("Tahoma", Font.BOLD, 12));
        jRadioButton3.setText("Alta");
        jPanel1.add(jRadioButton3);
        jRadioButton3.setBounds(88, 400, 47, 18);
        jPanel1.add(jSeparator1);
        jSeparator1.setBounds(6, 247, 566, 10);

        jTextField2.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                // Once the name holds 30 characters, every typed character is dropped, even when
                // text is selected and would be replaced.
                if (jTextField2.getText().length() >= 30) {
                    evt.setKeyChar('\0');
                }
            }
        });
        jPanel1.add(jTextField2);
        jTextField2.setBounds(143, 173, 211, 28);

        jTextField5.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                //Impedir que se escreva algo que não seja numeros
                if (!((e.getKeyChar() >= '0') && (e.getKeyChar() <= '9'))) {
                    e.setKeyChar('\0');
                } else {
                    // With a selection present, the typed digit replaces it, so it is let through.
                    // For example, "0123" with "23" selected becomes "014" after typing '4'.
                    if (jTextField5.getSelectedText() == null) {
                        if (jTextField5.getText().length() == 4) {
                            e.setKeyChar('\0');
                        }
                    }
                }
            }
        });
        jPanel1.add(jTextField5);
        jTextField5.setBounds(140, 263, 62, 28);

        jTextField6.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                // The event text is capped at 40 typed characters, the same limit Save checks.
                if (jTextField6.getText().length() >= 40) {
                    evt.setKeyChar('\0');
                }
            }
        });
        jPanel1.add(jTextField6);
        jTextField6.setBounds(140, 303, 313, 28);

        jTextField8.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {

            }
        });
        jTextField8.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {

            }

            public void keyTyped(KeyEvent e) {
                //Permitir apenas dígitos hexadecimais (0-9, A-F), até 4 caracteres
                if (!((e.getKeyChar() >= '0') && (e.getKeyChar() <= '9'))) {
                    // Only uppercase A to F pass. A lowercase 'a' falls to the else branch and is
                    // dropped.
                    if ((e.getKeyChar() >= 'A') && (e.getKeyChar() <= 'F')) {
                        if (jTextField8.getSelectedText() == null) {
                            // The 4-character limit applies the same way as for the event code:
                            // with no selection, a fifth hex digit is discarded.
                            if (jTextField8.getText().length() == 4) {
                                e.setKeyChar('\0');
                            }
                        }
                    } else {
                        e.setKeyChar('\0');
                    }
                } else {
                    if (jTextField8.getSelectedText() == null) {
                        if (jTextField8.getText().length() == 4) {
                            e.setKeyChar('\0');
                        }
                    }
                }
            }
        });
        jPanel1.add(jTextField8);
        jTextField8.setBounds(143, 133, 61, 28);

        jButton1.setFont(new Font("Tahoma", Font.BOLD, 12));
        jButton1.setIcon(new ImageIcon(getClass().getResource("/Receptora/icons/filesave.png")));
        jButton1.setText("Salvar");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Save for accounts. The number field is re-enabled first, whichever branch
                // follows.
                jTextField8.setEnabled(true);
                String string_conta = jTextField8.getText();
                String nome = jTextField2.getText();

                // Only lengths are checked: the number must be exactly 4 characters and the name 1
                // to 30. Pasted text is not filtered by the key listener. For example, "1A2F" with
                // the name "Loja" passes, while "1A2" fails.
                boolean verificaTamCt = (string_conta.length() == 4);
                boolean verificaTamNome = (nome.length() <= 30);
                boolean verificaTodos = (verificaTamCt & verificaTamNome & nome.length() > 0);

                if (verificaTodos) {
                    // In update mode the existence check is skipped, so ref stays false and the
                    // update branch runs.
                    boolean ref = false;
                    if (!JDialogListaCadastrosContas.HabDesbGravaUpdate) {
                        // True means the account number already exists, either as a real record or
                        // as a placeholder.
                        ref = ControllerConta.getInstance().LerConta(string_conta);
                    }
                    if (!ref) {
                        if (!JDialogListaCadastrosContas.HabDesbGravaUpdate) {

                            // If CadastroConta throws, the fields stay filled and no success
                            // message appears. A failure in a later step is printed after the
                            // success message has already been shown.
                            try {
                                ControllerConta.getInstance().CadastroConta(string_conta, nome);
                                jTextField8.setText("");
                                jTextField2.setText("");
                                JOptionPane.showMessageDialog(null, "Conta cadastrada com sucesso.", "Exemplo Receptor Active Center", JOptionPane.INFORMATION_MESSAGE);

                                // Once the account exists, its pendency is removed. The timer
                                // stops only when ListarPendencias returns an empty list.
                                ControllerPendencia.getInstance().ApagarPendencia(string_conta);
                                List list = ControllerPendencia.getInstance().ListarPendencias(null);
                                if (list.isEmpty()) {
                                    cancelaTimer();
                                }

                                ControllerConta.getInstance().LerConta(string_conta);
                                // The report is updated with the account number and the database
                                // id fetched for it.
                                ControllerReport.getInstance().AtualizarConta(string_conta, ControllerConta.getInstance().retornaIdConta(string_conta).getId_ct());

                            } catch (Exception e) {
                                System.err.println(e);
                            }
                        } else {
                            //atualizacao
                            JDialogListaCadastrosContas.HabDesbGravaUpdate = false;
                            // The update branch clears the flag before saving, so the next Save
                            // inserts again. This branch does not touch pendencies or the report.
                            ControllerConta.getInstance().AtualizarConta(string_conta, nome);
                            jTextField8.setText("");
                            jTextField2.setText("");
                            JOptionPane.showMessageDialog(null, "Conta atualizada com sucesso.", "Exemplo Receptor Active Center", JOptionPane.INFORMATION_MESSAGE);
                        }
                    } else {
                        // A placeholder record carries this exact name. Such a record is completed
                        // in place instead of being rejected as a duplicate.
                        PojoContas conta = DAOConta.getInstance().readByNumConta(jTextField8.getText());
                        if ("CONTA NÃO CADASTRADA".equals(conta.getNome_ct())) {
                            JDialogListaCadastrosContas.HabDesbGravaUpdate = false;
                            ControllerConta.getInstance().AtualizarConta(string_conta, nome);
                            jTextField8.setText("");
                            jTextField2.setText("");
                            JOptionPane.showMessageDialog(null, "Conta Cadastrada com sucesso.", "Exemplo Receptor Active Center", JOptionPane.INFORMATION_MESSAGE);
                            ControllerConta.getInstance().AtualizarConta(string_conta, nome);

                            ControllerPendencia.getInstance().ApagarPendencia(string_conta);
                            List list = ControllerPendencia.getInstance().ListarPendencias(null);
                            if (list.isEmpty()) {
                                cancelaTimer();
                            }
                            ControllerConta.getInstance().LerConta(string_conta);
                            ControllerReport.getInstance().AtualizarConta(string_conta, ControllerConta.getInstance().retornaIdConta(string_conta).getId_ct());

                        } else {
                            // Any other existing name means a real registration, which is left
                            // unchanged.
                            JOptionPane.showMessageDialog(null, "Conta já cadastrada.", "Exemplo Receptor Active Center", JOptionPane.WARNING_MESSAGE);
                        }
                    }
                } else {
                    JOptionPane.showMessageDialog(null, "Preencha o(s) campo(s) corretamente.", "Exemplo Receptor Active Center", JOptionPane.WARNING_MESSAGE);
                }


            }
        });
        jPanel1.add(jButton1);
        jButton1.setBounds(471, 135, 101, 44);

        jButton2.setFont(new Font("Tahoma", Font.BOLD, 12));
        jButton2.setIcon(new ImageIcon(getClass().getResource("/Receptora/icons/find.png")));
        jButton2.setText("Listar");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {

                // Listar for accounts: every account is fetched and the placeholders are skipped.
                List<PojoContas> list = ControllerConta.getInstance().ListarContas(null);
                modeloTContas = (DefaultTableModel) JDialogListaCadastrosContas.getInstance().jTable1.getModel();
                // The old rows are removed before refilling, so repeated listings do not stack.
                modeloTContas.setNumRows(0);
                contLinhaConta = 0;
                int ocultas = 0;


                // The list is walked with the separate index contLinhaConta, which stays in step only
                // because both branches increment it exactly once.
                for (Object obj : list) {
                    // Here the placeholder test is contains, while Save uses equals on the name.
                    if (list.get(contLinhaConta).getNome_ct().contains("CONTA NÃO CADASTRADA")) {
                        contLinhaConta++;
                        ocultas++;
                    } else {
                        // The table shows two columns, name and then the id_conta_ct value as
                        // text.
                        String numeroConta = String.valueOf(list.get(contLinhaConta).getId_conta_ct());
                        modeloTContas.addRow(new Object[]{
                            list.get(contLinhaConta).getNome_ct(),
                            numeroConta
                        });

                        contLinhaConta++;
                    }
                }

                // For example, with 5 accounts of which 2 are placeholders, contLinhaConta ends at
                // 5 and ocultas at 2, so the label shows 3.
                int visiveis = contLinhaConta - ocultas;
                JDialogListaCadastrosContas.getInstance().jLabel3.setText(String.valueOf(visiveis));
                // This sets back the same model that was taken from the table above.
                JDialogListaCadastrosContas.getInstance().jTable1.setModel(modeloTContas);
                JDialogListaCadastrosContas.getInstance().setVisible(true);
            }
        });
        jPanel1.add(jButton2);
        jButton2.setBounds(471, 185, 101, 44);

        jButton5.setFont(new Font("Tahoma", Font.BOLD, 12));
        jButton5.setIcon(new ImageIcon(getClass().getResource("/Receptora/icons/filesave.png")));
        jButton5.setText("Salvar");
        jButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                boolean leuEvento = false;
                // Save for events. It follows the same insert, update or complete-placeholder
                // paths as the account Save, keyed by the numeric event code.
                jTextField5.setEnabled(true);
                String cod_Ev = jTextField5.getText();
                String txtEvento = jTextField6.getText();
                // Baixa is the default when no button is selected. Otherwise the selected button
                // decides, since the group allows only one.
                String prioEvent = "Baixa";
                if (jRadioButton1.isSelected()) {
                    prioEvent = "Baixa";
                }
                if (jRadioButton2.isSelected()) {
                    prioEvent = "Média";
                }
                if (jRadioButton3.isSelected()) {
                    prioEvent = "Alta";
                }

                // The event code must be exactly 4 digits and the text 1 to 40. Pasted text can
                // hold other characters, which the key listener does not see.
                boolean verificaTamCod = cod_Ev.matches("[0-9]{4}");
                boolean verificaTamTexto = (txtEvento.length() <= 40);
                // An empty text, or one longer than 40 characters, fails validation whatever the
                // code is.
                boolean verificaTamTotal = (verificaTamCod & verificaTamTexto & txtEvento.length() > 0);

                if (verificaTamTotal) {
                    if (!JDialogListaCadastrosEventos.HabDesbGravaUpdate) {
                        // The lookup takes the code as an int while CadastroEvento gets the
                        // string, so "0123" is looked up as 123.
                        leuEvento = ControllerEvento.getInstance().LerEvento(Integer.parseInt(cod_Ev));
                    }
                    // In update mode leuEvento stays false, so the update branch below runs.
                    if (!leuEvento) {
                        if (!JDialogListaCadastrosEventos.HabDesbGravaUpdate) {

                            // On a successful insert, the fields are cleared and the priority goes
                            // back to Baixa before the pendency cleanup.
                            try {
                                ControllerEvento.getInstance().CadastroEvento(cod_Ev, txtEvento, prioEvent);
                                jTextField5.setText("");
                                jTextField6.setText("");
                                jRadioButton1.setSelected(true);
                                jRadioButton2.setSelected(false);
                                jRadioButton3.setSelected(false);
                                JOptionPane.showMessageDialog(null, "Evento cadastrado com sucesso.", "Exemplo Receptor Active Center", JOptionPane.INFORMATION_MESSAGE);

                                // Removes the pendency for this event code, as the account save
                                // does. The timer is stopped only when no pendencies remain.
                                ControllerPendencia.getInstance().ApagarPendencia(cod_Ev);
                                List list = ControllerPendencia.getInstance().ListarPendencias(null);
                                if (list.isEmpty()) {
                                    cancelaTimer();
                                }

                                ControllerEvento.getInstance().LerEvento(Integer.parseInt(cod_Ev));
                                // The report is refreshed by the numeric event code.
                                ControllerReport.getInstance().AtualizarEvento(Integer.parseInt(cod_Ev));

                            } catch (Exception e) {
                                System.err.println(e);
                            }
                        } else {
                            //atualizacao
                            JDialogListaCadastrosEventos.HabDesbGravaUpdate = false;
                            // After updating the event, the form resets the same way as after an
                            // insert, but pendencies and the report are left as they were.
                            ControllerEvento.getInstance().AtualizarEvento(cod_Ev, txtEvento, prioEvent);
                            jTextField5.setText("");
                            jTextField6.setText("");
                            jRadioButton1.setSelected(true);
                            jRadioButton2.setSelected(false);
                            jRadioButton3.setSelected(false);
                            JOptionPane.showMessageDialog(null, "Evento atualizado com sucesso.", "Receptora Exemplo Sistemas", JOptionPane.INFORMATION_MESSAGE);

                        }
                    } else {
                        // A placeholder event is recognised by the name that NomeEvento returns
                        // for the code.
                        PojoEvento evento = ControllerEvento.getInstance().NomeEvento(Integer.parseInt(cod_Ev));
                        if ("EVENTO NÃO CADASTRADO".equals(evento.getNome_ev())) {
                            // The placeholder is completed by updating it in place, followed by
                            // the same pendency and report steps as an insert.
                            ControllerEvento.getInstance().AtualizarEvento(cod_Ev, txtEvento, prioEvent);
                            jTextField5.setText("");
                            jTextField6.setText("");
                            jRadioButton1.setSelected(true);
                            jRadioButton2.setSelected(false);
                            jRadioButton3.setSelected(false);
                            JOptionPane.showMessageDialog(null, "Evento cadastrado com sucesso.", "Exemplo Receptor Active Center", JOptionPane.INFORMATION_MESSAGE);

                            ControllerPendencia.getInstance().ApagarPendencia(cod_Ev);
                            List list = ControllerPendencia.getInstance().ListarPendencias(null);
                            if (list.isEmpty()) {
                                cancelaTimer();
                            }
                            ControllerEvento.getInstance().LerEvento(Integer.parseInt(cod_Ev));
                            ControllerReport.getInstance().AtualizarEvento(Integer.parseInt(cod_Ev));

                        } else {
                            // An event that already has a real name is rejected and the form keeps
                            // its values.
                            JOptionPane.showMessageDialog(null, "Evento já cadastrado.", "Exemplo Receptor Active Center", JOptionPane.WARNING_MESSAGE);
                        }
                    }
                } else {
                    JOptionPane.showMessageDialog(null, "Preencha o(s) campo(s) corretamente.", "Receptora Exemplo Sistemas", JOptionPane.WARNING_MESSAGE);
                }


            }
        });
        jPanel1.add(jButton5);
        jButton5.setBounds(471, 263, 101, 44);

        jButton6.setFont(new Font("Tahoma", Font.BOLD, 12));
        jButton6.setIcon(new ImageIcon(getClass().getResource("/Receptora/icons/find.png")));
        jButton6.setText("Listar");
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {

                // Listar for events mirrors the account listing, with its own counter
                // contLinhaEvento.
                List<PojoEvento> list = ControllerEvento.getInstance().ListarEventos(null);
                modeloTEventos = (DefaultTableModel) JDialogListaCadastrosEventos.getInstance().jTable1.getModel();
                modeloTEventos.setNumRows(0);
                contLinhaEvento = 0;
                int ocultas = 0;


                for (Object obj : list) {

                    // Any event whose name contains the placeholder text is counted as hidden and
                    // gets no row.
                    if (list.get(contLinhaEvento).getNome_ev().contains("EVENTO NÃO CADASTRADO")) {
                        contLinhaEvento++;
                        ocultas++;
                    } else {
                        // The columns are, in order, name, event id and priority.
                        modeloTEventos.addRow(new Object[]{
                            list.get(contLinhaEvento).getNome_ev(), list.get(contLinhaEvento).getId_ev(), list.get(contLinhaEvento).getPrioridade_ev()
                        });
                        contLinhaEvento++;
                    }
                }

                // The label shows only the rows actually added. For example, 4 events with 1
                // placeholder give 3.
                int visiveis = contLinhaEvento - ocultas;

                JDialogListaCadastrosEventos.getInstance().jLabel3.setText(String.valueOf(visiveis));
                JDialogListaCadastrosEventos.getInstance().jTable1.setModel(modeloTEventos);
                JDialogListaCadastrosEventos.getInstance().setVisible(true);
            }
        });

        jPanel1.add(jButton6);
        jButton6.setBounds(471, 313, 101, 44);

        jButton7.setFont(new Font("Tahoma", Font.BOLD, 12));
        jButton7.setIcon(new ImageIcon(getClass().getResource("/Receptora/icons/undo.png")));
        jButton7.setText("Voltar");
        jButton7.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Voltar clears the text fields and then disposes the dialog, and disposing fires
                // windowClosed, which also resets the priority to Baixa.
                jTextField8.setEnabled(true);
                jTextField5.setEnabled(true);
                jTextField5.setText("");
                jTextField6.setText("");
                jTextField8.setText("");
                jTextField2.setText("");
                dispose();
            }
        });
        jPanel1.add(jButton7);
        jButton7.setBounds(471, 53, 101, 40);

        jLabel3.setFont(new Font("Tahoma", Font.BOLD, 24));
        jLabel3.setText("Cadastros Contas / Eventos ");
        jPanel1.add(jLabel3);
        jLabel3.setBounds(6, 18, 337, 29);
        jPanel1.add(jSeparator2);
        jSeparator2.setBounds(6, 105, 566, 10);

        jLabel7.setFont(new Font("Tahoma", Font.BOLD, 12));
        jLabel7.setText("Prioridade.:");
        jPanel1.add(jLabel7);
        jLabel7.setBounds(6, 364, 70, 15);

        // These three opaque labels have no text and act as colour swatches beside the Baixa,
        // Média and Alta buttons, at nearly the same heights.
        jLabel4.setBackground(new Color(224, 255, 255));
        jLabel4.setOpaque(true);
        jPanel1.add(jLabel4);
        jLabel4.setBounds(160, 362, 30, 15);

        jLabel8.setBackground(new Color(255, 246, 143));
        jLabel8.setOpaque(true);
        jPanel1.add(jLabel8);
        jLabel8.setBounds(160, 382, 30, 15);

        jLabel9.setBackground(new Color(255, 160, 122));
        jLabel9.setOpaque(true);
        jPanel1.add(jLabel9);
        jLabel9.setBounds(160, 401, 30, 15);

        // The content pane holds only the panel, fixed at 427 pixels high and at least 592 wide.
        // Because of setResizable(false), the size pack computes is kept.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 592, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 427, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        pack();
        setResizable(false);
        setLocationRelativeTo(parent);
        setTitle("Cadastros - Exemplo Receptor Active Center");
        // Setting modal here overrides the constructor's modal argument, so even the holder's
        // instance, built with false, opens modal.
        setModal(true);


    }
    private ButtonGroup buttonGroup1;
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton5;
    private JButton jButton6;
    private JButton jButton7;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    /**
     * The radio buttons and text fields are public, so other classes can read and set the form
     * directly.
     */
    public JRadioButton jRadioButton1;
    public JRadioButton jRadioButton2;
    public JRadioButton jRadioButton3;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    public JTextField jTextField2;
    public JTextField jTextField5;
    public JTextField jTextField6;
    public JTextField jTextField8;
    // End of variables declaration
}
