/*
 * Collects report filters for account, event code and period, checks them, and hands one numbered
 * case plus the filter values to GerarRelatorio.geraRelatorio on a new thread. Gerar runs gerar,
 * which validates the fields, converts the typed dates with converteDataHora, disables the button
 * and shows an indeterminate progress bar; fechaBarraProgresso undoes those two steps on the Swing
 * thread. One shared dialog is built lazily through getInstance, and closing only hides it, so the
 * same instance is reused.
 */
package Receptora.view;

import Receptora.report.GerarRelatorio;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Filtros do relatório de eventos (conta, evento e período). Gerar escolhe o caso de
 * GerarRelatorio.geraRelatorio pelos filtros marcados e o roda fora da thread da interface.
 */
public class JDialogRelatorio extends JDialog {

    /**
     * Read by InstanceHolder when it builds the shared dialog, and overwritten with the parent by
     * every constructor call.
     */
    private static FramePrincipal framePrincipal;

    public JDialogRelatorio(Frame parent, boolean modal) {
        super(parent, modal);
        framePrincipal = (FramePrincipal) parent;
        initComponents(parent);
    }

    static final class InstanceHolder {

        /**
         * Built on the first getInstance call, when this holder class is initialised, with
         * whatever frame framePrincipal holds at that moment; later calls return the same object.
         */
        static final JDialogRelatorio instance = new JDialogRelatorio(framePrincipal, true);
    }

    public static synchronized JDialogRelatorio getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Fecha a barra de progresso quando geraRelatorio termina.
     */
    public void fechaBarraProgresso() {
        // Queued on the Swing thread because it is called from the report thread started in gerar;
        // it reverses the progress bar and button changes gerar made before starting that thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                jProgressBar1.setIndeterminate(false);
                jProgressBar1.setVisible(false);
                jButton1.setEnabled(true);
            }
        });
    }

    /**
     * Converte data (dd/MM/yyyy) e hora (HH:mm:ss) digitadas para a forma yyyy-MM-dd e HH:mm:ss
     * que o Firebird aceita; null quando não são válidas.
     */
    private static String[] converteDataHora(String data, String hora) {
        try {
            SimpleDateFormat entrada = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            // Non-lenient parsing rejects impossible values such as 31/02/2026 or 25:00:00 instead
            // of rolling them into the next month or day.
            entrada.setLenient(false);
            // Date and time are joined with one space, parsed, reformatted and split on that
            // space, so the result always has two parts: 05/03/2026 and 08:07:09 give {2026-03-05,
            // 08:07:09}.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(entrada.parse(data.trim() + " " + hora.trim())).split(" ");
        } catch (Exception e) {
            // Any parse failure, and a null argument, end here; the caller treats null as an
            // invalid period.
            return null;
        }
    }

    /**
     * Marks the form invalid on any bad field, and only when all are valid picks the case number
     * and starts the report thread; on invalid input it shows a warning and changes nothing else.
     */
    private void gerar() {
        boolean porConta = jCheckBox1.isSelected();
        boolean porEvento = jCheckBox2.isSelected();
        boolean porPeriodo = jCheckBox3.isSelected();
        final String conta = jTextField1.getText().trim();
        int evento = 0;
        String[] inicio = null;
        String[] fim = null;
        // With no box ticked the form starts invalid, so at least one filter is required.
        boolean valido = porConta || porEvento || porPeriodo;
        // Only the length is checked: exactly four characters after trimming, so 123 is rejected
        // while 12A4 passes.
        if (porConta && conta.length() != 4) {
            valido = false;
        }
        if (porEvento) {
            try {
                // An empty or non-numeric event such as 11x0 throws and invalidates the form; with
                // the box off, evento stays 0 and that 0 is still passed on.
                evento = Integer.parseInt(jTextField2.getText().trim());
            } catch (NumberFormatException e) {
                valido = false;
            }
        }
        if (porPeriodo) {
            // Start and end are converted separately and either one failing invalidates the
            // period; their order is not compared here.
            inicio = converteDataHora(jTextField3.getText(), jTextField4.getText());
            fim = converteDataHora(jTextField5.getText(), jTextField6.getText());
            if (inicio == null || fim == null) {
                valido = false;
            }
        }
        if (!valido) {
            JOptionPane.showMessageDialog(null, "Preencha o(s) campo(s) corretamente.", "Exemplo Receptor Active Center", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // conta 1, evento 2, conta e evento 3, período 4, conta e período 5, evento e período 6,
        // os três 7.
        final int caso = porPeriodo ? (porConta && porEvento ? 7 : porEvento ? 6 : porConta ? 5 : 4) : (porConta && porEvento ? 3 : porEvento ? 2 : 1);
        // The case above follows the ticked boxes: with account and period ticked, the period
        // branch is taken, porConta && porEvento is false, porEvento is false and porConta is
        // true, giving 5. Final copies let the Runnable below capture the values.
        final int codigoEvento = evento;
        // Without a period filter both arrays hold two nulls, so geraRelatorio receives null dates
        // and times; with it, index 0 is the date and index 1 the time.
        final String[] dataInicio = porPeriodo ? inicio : new String[2];
        final String[] dataFim = porPeriodo ? fim : new String[2];
        // Disabled before the thread starts so a second click cannot launch another report while
        // one runs.
        jButton1.setEnabled(false);
        jProgressBar1.setVisible(true);
        jProgressBar1.setIndeterminate(true);
        new Thread(new Runnable() {
            public void run() {
                try {
                    // Arguments go as start date, end date, start time, end time, taken from index
                    // 0 and then index 1 of each array.
                    new GerarRelatorio().geraRelatorio(caso, conta, codigoEvento, dataInicio[0], dataFim[0], dataInicio[1], dataFim[1]);
                } catch (Exception e) {
                    System.err.println(e);
                    fechaBarraProgresso();
                }
            }
        }).start();
    }

    private void initComponents(Frame parent) {
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jCheckBox1 = new JCheckBox();
        jCheckBox2 = new JCheckBox();
        jCheckBox3 = new JCheckBox();
        jTextField1 = new JTextField();
        jTextField2 = new JTextField();
        jTextField3 = new JTextField();
        jTextField4 = new JTextField();
        jTextField5 = new JTextField();
        jTextField6 = new JTextField();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jProgressBar1 = new JProgressBar();

        // Hiding rather than disposing keeps the shared instance usable for the next getInstance
        // call.
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/Receptora/icons/Logo.png")));

        jPanel1.setBackground(new Color(233, 232, 232));
        jPanel1.setLayout(null);

        jLabel1.setFont(new Font("Tahoma", Font.BOLD, 24));
        jLabel1.setText("Relatórios");
        jPanel1.add(jLabel1);
        jLabel1.setBounds(10, 18, 300, 29);

        jCheckBox1.setBackground(new Color(233, 232, 232));
        jCheckBox1.setFont(new Font("Tahoma", Font.BOLD, 12));
        jCheckBox1.setText("Conta.:");
        jPanel1.add(jCheckBox1);
        jCheckBox1.setBounds(10, 70, 120, 20);
        jPanel1.add(jTextField1);
        jTextField1.setBounds(140, 66, 62, 28);

        jCheckBox2.setBackground(new Color(233, 232, 232));
        jCheckBox2.setFont(new Font("Tahoma", Font.BOLD, 12));
        jCheckBox2.setText("Evento.:");
        jPanel1.add(jCheckBox2);
        jCheckBox2.setBounds(10, 110, 120, 20);
        jPanel1.add(jTextField2);
        jTextField2.setBounds(140, 106, 62, 28);

        jCheckBox3.setBackground(new Color(233, 232, 232));
        jCheckBox3.setFont(new Font("Tahoma", Font.BOLD, 12));
        jCheckBox3.setText("Período.:");
        jPanel1.add(jCheckBox3);
        jCheckBox3.setBounds(10, 150, 120, 20);

        jLabel2.setFont(new Font("Tahoma", Font.BOLD, 12));
        jLabel2.setText("De (dd/mm/aaaa hh:mm:ss)");
        jPanel1.add(jLabel2);
        jLabel2.setBounds(140, 150, 200, 15);
        jPanel1.add(jTextField3);
        jTextField3.setBounds(140, 170, 100, 28);
        // The default times make a date-only period cover whole days, from 00:00:00 on the start
        // day to 23:59:59 on the end day.
        jTextField4.setText("00:00:00");
        jPanel1.add(jTextField4);
        jTextField4.setBounds(245, 170, 80, 28);

        jLabel3.setFont(new Font("Tahoma", Font.BOLD, 12));
        jLabel3.setText("Até (dd/mm/aaaa hh:mm:ss)");
        jPanel1.add(jLabel3);
        jLabel3.setBounds(140, 205, 200, 15);
        jPanel1.add(jTextField5);
        jTextField5.setBounds(140, 225, 100, 28);
        jTextField6.setText("23:59:59");
        jPanel1.add(jTextField6);
        jTextField6.setBounds(245, 225, 80, 28);

        jButton1.setFont(new Font("Tahoma", Font.BOLD, 12));
        jButton1.setIcon(new ImageIcon(getClass().getResource("/Receptora/icons/find.png")));
        jButton1.setText("Gerar");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                gerar();
            }
        });
        jPanel1.add(jButton1);
        jButton1.setBounds(360, 66, 101, 44);

        jButton2.setFont(new Font("Tahoma", Font.BOLD, 12));
        jButton2.setIcon(new ImageIcon(getClass().getResource("/Receptora/icons/undo.png")));
        jButton2.setText("Voltar");
        // Voltar only hides the dialog, so the typed filters remain the next time it is shown.
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                setVisible(false);
            }
        });
        jPanel1.add(jButton2);
        jButton2.setBounds(360, 116, 101, 44);

        jProgressBar1.setVisible(false);
        jPanel1.add(jProgressBar1);
        jProgressBar1.setBounds(10, 270, 451, 20);

        // The panel gets a preferred width of 475 that may grow and a fixed height of 305, which
        // leaves room for the progress bar placed at y 270.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 475, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 305, GroupLayout.PREFERRED_SIZE));

        pack();
        setResizable(false);
        setLocationRelativeTo(parent);
        setTitle("Relatórios - Exemplo Receptor Active Center");
    }

    JButton jButton1;
    private JButton jButton2;
    JCheckBox jCheckBox1;
    JCheckBox jCheckBox2;
    JCheckBox jCheckBox3;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JPanel jPanel1;
    private JProgressBar jProgressBar1;
    JTextField jTextField1;
    JTextField jTextField2;
    JTextField jTextField3;
    JTextField jTextField4;
    JTextField jTextField5;
    JTextField jTextField6;
}
