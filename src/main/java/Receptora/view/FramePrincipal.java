/*
 * Runs the monitoring window. main creates the serial singleton and this frame on the Swing
 * thread, loads the newest stored events into jTable1, and starts the pending-items timer when the
 * pending list is not empty. jTable1 and listaTabela are kept aligned index for index, and
 * marcaEventos colours each row from listaTabela. So every path that fills or empties the table
 * changes both together, and marcaTratado nulls one entry. The connect and disconnect buttons open
 * or close the chosen serial port, start or cancel its timer, and flip which of the two is
 * enabled; Backup runs in a SwingWorker.
 */
package Receptora.view;

import Receptora.control.ControllerConta;
import Receptora.control.ControllerPendencia;
import Receptora.control.ControllerReport;
import Receptora.control.SerialData;
import Receptora.model.BackupBancoDeDados;
import Receptora.model.pojo.PojoContas;
import Receptora.model.pojo.PojoPendencia;
import Receptora.model.pojo.PojoReport;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

/**
 * Janela principal: eventos recebidos da receptora, conexão da porta serial, pendências e acesso
 * a cadastros, relatórios, backup e limpeza do histórico. Instância única em getInstance.
 */
public class FramePrincipal extends JFrame {

    /**
     * Stays null until the first getInstance call and is returned by every later call.
     */
    private static FramePrincipal instance = null;

    /**
     * Synchronized so that two threads arriving together cannot both see null and each build a
     * frame through this method.
     */
    public static synchronized FramePrincipal getInstance() {
        if (instance == null) {
            instance = new FramePrincipal();
        }
        return instance;
    }

    /**
     * Prioridade de cada linha de jTable1, da mais nova para a mais antiga; null deixa a linha sem
     * cor (evento já tratado).
     */
    public List listaTabela = new ArrayList();
    /**
     * One renderer object is reused across reloads; carregaEventos hands it the rebuilt
     * listaTabela and installs it for every column, since DefaultTableModel reports Object as each
     * column's class.
     */
    private MarcaEventos marcaEventos = new MarcaEventos();

    /**
     * Only builds the components; the table stays empty until carregaEventos is called, as main
     * does right after creating the frame.
     */
    public FramePrincipal() {
        initComponents();
    }

    public static void main(String[] args) {
        // invokeLater runs the whole start-up on the event dispatch thread, where Swing components
        // must be created and changed.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Creates the serial singleton before any frame code runs; initComponents reads
                // the port list from it.
                SerialData.getInstance();
                FramePrincipal frame = FramePrincipal.getInstance();
                frame.carregaEventos();
                // The blinking timer is started only when at least one pending item exists at
                // start-up, and ListarPendencias must return a list, not null, for isEmpty to be
                // called.
                if (!ControllerPendencia.getInstance().ListarPendencias(null).isEmpty()) {
                    ControllerPendencia.getInstance().iniciaTimer();
                }
                frame.setVisible(true);
            }
        });
    }

    /**
     * Preenche a tabela com os eventos mais novos gravados, até o valor de jSpinner1, e o contador
     * com o total de eventos.
     */
    public void carregaEventos() {
        DefaultTableModel modelo = (DefaultTableModel) jTable1.getModel();
        // Rows and listaTabela are both emptied before refilling, so entry i of the list still
        // matches row i of the table.
        modelo.setRowCount(0);
        listaTabela.clear();
        // The spinner model only holds Integer values from 1 to 1000, so the cast holds and at
        // most that many events are requested.
        List<PojoReport> lista = ControllerReport.getInstance().ListarQuantidade((Integer) jSpinner1.getValue());
        // On a null list the table and listaTabela stay empty, but the renderer and the counter
        // are still refreshed below.
        if (lista != null) {
            for (PojoReport report : lista) {
                // The account number is looked up separately through the report's foreign key;
                // when that lookup gives null, the Número cell gets an empty string instead.
                PojoContas conta = ControllerConta.getInstance().retornaId(report.getId_conta_ct_fk());
                modelo.addRow(new Object[]{report.getPjc().getNome_ct(), conta == null ? "" : conta.getId_conta_ct(),
                    report.getUsuario_rp(), report.getPje().getNome_ev(), String.format("%02d", report.getParticao_rp()), report.getData_rp()});
                // A status of exactly "OK" stores null, meaning no colour. Any other status,
                // including null, stores the event's priority, so untreated events stay
                // highlighted.
                listaTabela.add("OK".equals(report.getStatus()) ? null : report.getPje().getPrioridade_ev());
            }
        }
        marcaEventos.setLista(listaTabela);
        jTable1.setDefaultRenderer(Object.class, marcaEventos);
        jLabel4.setText(Integer.toString(ControllerReport.getInstance().retornaNumeroEventos()));
    }

    /**
     * Alterna o botão de pendências entre vermelho e preto; chamado a cada segundo enquanto há
     * pendências.
     */
    public void alteraCorBtnPendencia() {
        // Any colour other than red, including the initial black, becomes red, and red becomes
        // black, so successive calls alternate red, black, red.
        jBtnPendencia.setForeground(Color.red.equals(jBtnPendencia.getForeground()) ? Color.black : Color.red);
    }

    /**
     * Avisa o operador que a receptora não enviou nada (nem heartbeat) nos últimos 2 minutos.
     */
    public void falhaTransmissao() {
        // invokeLater queues the modal dialog on the event dispatch thread and returns at once, so
        // a caller on another thread is not held while the dialog stays open.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                JOptionPane.showMessageDialog(FramePrincipal.this, "Falha na transmissão: a receptora não responde há 2 minutos.", "Exemplo Receptor Active Center", JOptionPane.WARNING_MESSAGE);
            }
        });
    }

    /**
     * Marca o evento da linha como tratado (STATUS 'OK') e tira a cor da linha.
     */
    public void marcaTratado(int linha) {
        // Column 5 holds the date as a String in dd/MM/yyyy HH:mm:ss form, as filled by
        // carregaEventos; the cast expects a String there.
        String data = (String) jTable1.getValueAt(linha, 5);
        try {
            // Reorders the date part from day/month/year to year-month-day and keeps the time
            // unchanged; this reordered text is what atualizaByData receives to find the stored
            // event.
            data = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(data));
        } catch (Exception e) {
            // A value that does not parse leaves the database, listaTabela and the row colour
            // untouched.
            return;
        }
        ControllerReport.getInstance().atualizaByData(data);
        // linha is a view row. No row sorter is installed here, so it equals the model row and the
        // listaTabela index.
        listaTabela.set(linha, null);
        // repaint makes the renderer draw the row again, now without colour.
        jTable1.repaint();
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jComboPortas = new JComboBox();
        jBtnConectar = new JButton();
        jBtnDesconectar = new JButton();
        jBtnCadastros = new JButton();
        jBtnRelatorios = new JButton();
        jBtnBackup = new JButton();
        jBtnLimpar = new JButton();
        jBtnPendencia = new JButton();
        // Starts at 50 and is limited to 1..1000 in steps of 1; carregaEventos reads it as the
        // number of events to load.
        jSpinner1 = new JSpinner(new SpinnerNumberModel(50, 1, 1000, 1));
        jTable1 = new JTable();

        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setTitle("Exemplo Receptor Active Center");
        setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/Receptora/icons/Logo.png")));

        jPanel1.setBackground(new Color(233, 232, 232));
        // With a null layout, every component in this panel is placed by its own setBounds call.
        // The preferred size gives the panel its height under BorderLayout.NORTH.
        jPanel1.setLayout(null);
        jPanel1.setPreferredSize(new Dimension(980, 110));

        jLabel1.setFont(new Font("Tahoma", Font.BOLD, 12));
        jLabel1.setText("Porta.:");
        jPanel1.add(jLabel1);
        jLabel1.setBounds(10, 15, 50, 15);

        // SerialComm enumera as portas uma única vez: a lista é lida aqui e não muda depois.
        for (Object porta : SerialData.getInstance().ListaPortasExistente()) {
            jComboPortas.addItem(porta);
        }
        jPanel1.add(jComboPortas);
        jComboPortas.setBounds(60, 8, 200, 28);

        jBtnConectar.setFont(new Font("Tahoma", Font.BOLD, 12));
        jBtnConectar.setText("Conectar");
        jBtnConectar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Object porta = jComboPortas.getSelectedItem();
                // Nothing changes on screen unless abrirPorta returns true, so a failed open
                // leaves Conectar enabled and the label unchanged.
                if (porta != null && SerialData.getInstance().abrirPorta(porta.toString())) {
                    // The timer starts only after a successful open and is cancelled again by
                    // Desconectar.
                    SerialData.getInstance().inicializaTimer();
                    // Disabling Conectar while connected stops a second open of the port until
                    // Desconectar re-enables it.
                    jBtnConectar.setEnabled(false);
                    jBtnDesconectar.setEnabled(true);
                    jLabel5.setText("Conectado em " + porta);
                }
            }
        });
        jPanel1.add(jBtnConectar);
        jBtnConectar.setBounds(270, 8, 120, 28);

        jBtnDesconectar.setFont(new Font("Tahoma", Font.BOLD, 12));
        jBtnDesconectar.setText("Desconectar");
        jBtnDesconectar.setEnabled(false);
        jBtnDesconectar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Closes the port first, then cancels the timer started on connect.
                SerialData.getInstance().fecharPorta();
                SerialData.getInstance().cancelaTimerHeartBeat();
                jBtnConectar.setEnabled(true);
                jBtnDesconectar.setEnabled(false);
                jLabel5.setText("Desconectado");
            }
        });
        jPanel1.add(jBtnDesconectar);
        jBtnDesconectar.setBounds(400, 8, 130, 28);

        jLabel5.setFont(new Font("Tahoma", Font.BOLD, 12));
        jLabel5.setText("Desconectado");
        jPanel1.add(jLabel5);
        jLabel5.setBounds(545, 15, 300, 15);

        jBtnCadastros.setFont(new Font("Tahoma", Font.BOLD, 12));
        jBtnCadastros.setIcon(new ImageIcon(getClass().getResource("/Receptora/icons/filesave.png")));
        jBtnCadastros.setText("Cadastros");
        jBtnCadastros.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                JDialogCadastros.getInstance().setVisible(true);
            }
        });
        jPanel1.add(jBtnCadastros);
        jBtnCadastros.setBounds(10, 50, 140, 44);

        jBtnRelatorios.setFont(new Font("Tahoma", Font.BOLD, 12));
        jBtnRelatorios.setIcon(new ImageIcon(getClass().getResource("/Receptora/icons/find.png")));
        jBtnRelatorios.setText("Relatórios");
        jBtnRelatorios.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                JDialogRelatorio.getInstance().setVisible(true);
            }
        });
        jPanel1.add(jBtnRelatorios);
        jBtnRelatorios.setBounds(160, 50, 140, 44);

        jBtnBackup.setFont(new Font("Tahoma", Font.BOLD, 12));
        jBtnBackup.setText("Backup");
        jBtnBackup.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Stays disabled until done runs, so a second click cannot start another backup
                // while one is running.
                jBtnBackup.setEnabled(false);
                // O backup leva alguns segundos: roda fora da thread da interface.
                new SwingWorker<Object, Object>() {
                    protected Object doInBackground() throws Exception {
                        new BackupBancoDeDados().realizaBackupRestauracao();
                        return null;
                    }

                    // done runs on the event dispatch thread. get rethrows any exception from
                    // doInBackground, wrapped in an ExecutionException, which selects the error
                    // dialog over the success one.
                    protected void done() {
                        jBtnBackup.setEnabled(true);
                        try {
                            get();
                            JOptionPane.showMessageDialog(FramePrincipal.this, "Backup realizado com sucesso.", "Exemplo Receptor Active Center", JOptionPane.INFORMATION_MESSAGE);
                        } catch (Exception e) {
                            JOptionPane.showMessageDialog(FramePrincipal.this, "Falha no backup: " + e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
                        }
                    }
                }.execute();
            }
        });
        jPanel1.add(jBtnBackup);
        jBtnBackup.setBounds(310, 50, 110, 44);

        jBtnLimpar.setFont(new Font("Tahoma", Font.BOLD, 12));
        jBtnLimpar.setIcon(new ImageIcon(getClass().getResource("/Receptora/icons/undo.png")));
        jBtnLimpar.setText("Limpar");
        jBtnLimpar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // History is deleted only on Yes. The table, listaTabela and the counter are then
                // reset in the same step, so they stay aligned with the emptied store.
                if (JOptionPane.showConfirmDialog(FramePrincipal.this, "Apagar todo o histórico de eventos?", "Exemplo Receptor Active Center", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                    ControllerReport.getInstance().deletarTudo();
                    ((DefaultTableModel) jTable1.getModel()).setRowCount(0);
                    listaTabela.clear();
                    jLabel4.setText("0");
                }
            }
        });
        jPanel1.add(jBtnLimpar);
        jBtnLimpar.setBounds(430, 50, 110, 44);

        jBtnPendencia.setFont(new Font("Tahoma", Font.BOLD, 12));
        jBtnPendencia.setForeground(Color.black);
        jBtnPendencia.setText("Pendências");
        jBtnPendencia.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                List<PojoPendencia> lista = ControllerPendencia.getInstance().ListarPendencias(null);
                // Builds one line per item as "value - reason"; an empty list shows the fixed
                // message instead of an empty text.
                String texto = "";
                for (PojoPendencia pendencia : lista) {
                    texto += pendencia.getPendencia() + " - " + pendencia.getMotivo() + "\n";
                }
                JOptionPane.showMessageDialog(FramePrincipal.this, lista.isEmpty() ? "Não há pendências." : texto, "Pendências", JOptionPane.INFORMATION_MESSAGE);
            }
        });
        jPanel1.add(jBtnPendencia);
        jBtnPendencia.setBounds(550, 50, 130, 44);

        jLabel2.setFont(new Font("Tahoma", Font.BOLD, 12));
        jLabel2.setText("Linhas.:");
        jPanel1.add(jLabel2);
        jLabel2.setBounds(700, 65, 60, 15);
        jPanel1.add(jSpinner1);
        jSpinner1.setBounds(760, 58, 60, 28);

        jLabel3.setFont(new Font("Tahoma", Font.BOLD, 12));
        jLabel3.setText("Eventos.:");
        jPanel1.add(jLabel3);
        jLabel3.setBounds(835, 65, 70, 15);

        jLabel4.setFont(new Font("Tahoma", Font.BOLD, 12));
        jLabel4.setText("0");
        jPanel1.add(jLabel4);
        jLabel4.setBounds(905, 65, 70, 15);

        jTable1.setModel(new DefaultTableModel(new Object[][]{}, new String[]{"Conta", "Número", "Usuário", "Evento", "Partição", "Data / Hora"}) {
            // Every cell is read-only, so double-clicking never opens a cell editor and only
            // reaches the mouse listener below.
            public boolean isCellEditable(int linha, int coluna) {
                return false;
            }
        });
        jTable1.setRowHeight(22);
        jTable1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                // rowAtPoint gives -1 for a click below the last row, which the check rejects;
                // only a double click on a real row marks it treated.
                int linha = jTable1.rowAtPoint(evt.getPoint());
                if (evt.getClickCount() == 2 && linha >= 0) {
                    marcaTratado(linha);
                }
            }
        });

        // The button panel sits at the top and the scrolling table takes the remaining space,
        // growing when the window is resized.
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(jPanel1, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(jTable1), BorderLayout.CENTER);
        setSize(1000, 600);
        setLocationRelativeTo(null);
    }

    private JButton jBtnBackup;
    private JButton jBtnCadastros;
    private JButton jBtnConectar;
    private JButton jBtnDesconectar;
    private JButton jBtnLimpar;
    public JButton jBtnPendencia;
    private JButton jBtnRelatorios;
    private JComboBox jComboPortas;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    public JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel1;
    public JSpinner jSpinner1;
    public JTable jTable1;
}
