/*
 * Draws a row header beside a JTable: a viewport whose own view paints nothing, while
 * paintComponent stamps one reused label per visible row, reading e1, e2, … or a, b, c. It
 * repaints whenever either scroll bar of the given scroll pane moves, so the labels follow the
 * table's scrolled position.
 */
package zenvoTo;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class TableRowHeader extends JViewport implements AdjustmentListener{


		private static final long serialVersionUID = 1L;
		private JTable table;
	    private Cell cell;
	    private boolean isBase;

	    /**
	     * Listening to both scroll bars makes any scroll trigger a repaint; row count and heights
	     * are read from table at paint time.
	     */
	    public TableRowHeader(JTable table, JScrollPane parent, boolean pIsBase){
	    	isBase = pIsBase;
	        this.table = table;
	        cell = new Cell();
	        setView(new Dummy());
	        setPreferredSize(new Dimension(100,0));
	        parent.getVerticalScrollBar().addAdjustmentListener(this);
	        parent.getHorizontalScrollBar().addAdjustmentListener(this);
	    }

	    public void adjustmentValueChanged(AdjustmentEvent e) {
	        repaint();
	    }

	    /**
	     * Rows are laid out in table coordinates and shifted up by rec.y, the viewport's scroll
	     * offset, using each row's own height. Example: heights of 16 and rec.y = 40 skip rows 0
	     * and 1 (y = 32), so row 2 is drawn at −8, partly clipped. Painting stops once y passes
	     * the bottom of the view rectangle.
	     */
	    protected void paintComponent(Graphics g){
	        super.paintComponent(g);
	        Rectangle rec = getViewRect();

	        int  y = 0, rows = table.getRowCount(), index = 0;

	        if(rows == 0){
	        	return;
	        }

	        //jump to the first row visible
	        if(y + table.getRowHeight(0) < rec.y){
	        	while(index < rows && y+table.getRowHeight(index) < rec.y){
	        		y += table.getRowHeight(index);
	        		index++;
	        	}
	        }

	        int  max = rec.y + rec.height;
	        for(int  h, width = getWidth(); y < max && index < rows; y += h, index++){
	            h = table.getRowHeight(index);
	            cell.set(index);
	            SwingUtilities.paintComponent(g, cell, this, 0, y - rec.y, width, h);
	        }
	    }

	    /**
	     * An empty view whose paint and update do nothing; all row labels are drawn by the
	     * viewport's paintComponent.
	     */
	    private static class Dummy extends JComponent{
	    	private static final long serialVersionUID = 1L;

			public void paint(Graphics g){
	        }

	        public void update(Graphics g){
	        }
	    }

	    private class Cell extends JLabel{
	    	private static final long serialVersionUID = 1L;

			/**
			 * The one label serves every row, so each call resets all its properties. In base mode
			 * rows read e1, e2, ...; otherwise only rows 0 to 2 get a letter and later rows are blank.
			 */
			public void set(int row) {
	            setHorizontalAlignment(SwingConstants.CENTER);
	            setForeground(TableRowHeader.this.getForeground());
	            setBackground(TableRowHeader.this.getBackground());
	            setFont(TableRowHeader.this.getFont());

	            if(isBase){
	            	setText("e"+(row+1));
	            }else{
	            	switch(row){
	            	case 0:
	            		setText("a");
	            		break;
	            	case 1:
	            		setText("b");
	            		break;
	            	case 2:
	            		setText("c");
	            		break;
	            	default:
	            		setText("");
	            		break;
	            	}
	            }


	            setBorder(UIManager.getBorder("TableHeader.cellBorder"));
	        }
	    }

	}
