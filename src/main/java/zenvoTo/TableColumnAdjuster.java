/*
 * Sets the preferred width of each column of a JTable to the widest preferred width among its
 * rendered header and all its cells, plus a fixed margin. The constructor only stores the table.
 * adjustColumns reads the current column and row counts on each call, so the widths match the data
 * present at that moment.
 */
package zenvoTo;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Widens each column of a table to its widest header or cell.
 */
public class TableColumnAdjuster {

	private static final int SPACING = 6;
	private JTable table;

	public TableColumnAdjuster(JTable pTable) {
		table = pTable;
	}

	public void adjustColumns() {
		for (int iCol = 0; iCol < table.getColumnCount(); iCol++) {
			TableColumn _column = table.getColumnModel().getColumn(iCol);
			TableCellRenderer _headerRenderer = _column.getHeaderRenderer();
			if (_headerRenderer == null) {
				_headerRenderer = table.getTableHeader().getDefaultRenderer();
			}
			// Row -1 stands for the header row. A column without its own header renderer falls
			// back to the table header's default renderer.
			Component _header = _headerRenderer.getTableCellRendererComponent(table, _column.getHeaderValue(), false, false, -1, iCol);
			int iWidth = _header.getPreferredSize().width;
			for (int iRow = 0; iRow < table.getRowCount(); iRow++) {
				// prepareRenderer returns the configured cell component, so its preferred width
				// reflects the actual value in that cell.
				Component _cell = table.prepareRenderer(table.getCellRenderer(iRow, iCol), iRow, iCol);
				iWidth = Math.max(iWidth, _cell.getPreferredSize().width);
			}
			_column.setPreferredWidth(iWidth + SPACING);
		}
	}
}
