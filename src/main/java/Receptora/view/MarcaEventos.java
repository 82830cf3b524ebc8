package Receptora.view;

import java.awt.Color;
import java.awt.Component;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Pinta cada linha da tabela de eventos com a cor da sua prioridade, nas mesmas cores das
 * amostras de JDialogCadastros. A lista traz uma prioridade por linha, na ordem das linhas;
 * qualquer outro valor, null incluído, deixa a linha sem cor.
 */
public class MarcaEventos extends DefaultTableCellRenderer {

    private List lista;

    public void setLista(List lista) {
        this.lista = lista;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (!isSelected) {
            Object prioridade = (lista != null && row < lista.size()) ? lista.get(row) : null;
            if ("Baixa".equals(prioridade)) {
                setBackground(new Color(224, 255, 255));
            } else if ("Média".equals(prioridade)) {
                setBackground(new Color(255, 246, 143));
            } else if ("Alta".equals(prioridade)) {
                setBackground(new Color(255, 160, 122));
            } else {
                setBackground(table.getBackground());
            }
        }
        return this;
    }
}
