/*
 * Draws a small fixed grid of pattern nodes, with the pressed drawable for cells in the selected
 * list and the normal one for the rest. Node size and spacing come from the pressed drawable in
 * init and drive both onMeasure and onDraw. setSelectedCells must be called before the view first
 * draws, since it is what creates allCells; each call stores the list and requests a redraw.
 */
package com.galdarix.hairy.ui.widget.lockpattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.galdarix.hairy.R;
import com.framework.widget.lockpattern.LockPatternView.Cell;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码指示器
 */
public class LockIndicator extends View {

    private int rowCount = 3;

    private int columnCount = 3;

    private int nodeWidth = 44;

    private int nodeHeight = 44;

    // 水平间距
    private int horizontalSpacing = 6;

    // 垂直间距
    private int verticalSpacing = 6;

    // 画笔
    private Paint paint = null;

    // 画笔宽度
    private int strokeWidth = 3;

    private Drawable normalDrawable = null;

    private Drawable pressedDrawable = null;

    protected List<Cell> allCells;

    // 选择的cell
    protected List<Cell> selectedCells = null;

    public LockIndicator(Context context, AttributeSet attrs) {

        super(context, attrs, 0);

        init(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs are ignored and the view always takes the grid's size, e.g. 40 px nodes
        // with 10 px gaps give 3·40 + 2·10 = 140 px each way.
        if (pressedDrawable != null) {
            int width = verticalSpacing * (columnCount - 1) + columnCount
                    * nodeHeight;
            int height = horizontalSpacing * (rowCount - 1) + rowCount
                    * nodeWidth;
            setMeasuredDimension(width, height);
        }
    }

    public LockIndicator(Context context) {

        super(context);

        init(context);
    }

    private void init(Context context) {

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        normalDrawable = getResources().getDrawable(
                R.drawable.ic_lock_pattern_node_normal);
        pressedDrawable = getResources().getDrawable(
                R.drawable.ic_lock_pattern_node_pressed);

        // Spacing is a quarter of the node size, and both drawables get the same bounds, so the
        // normal one is drawn at the pressed one's size.
        if (pressedDrawable != null) {
            nodeWidth = pressedDrawable.getIntrinsicWidth();
            nodeHeight = pressedDrawable.getIntrinsicHeight();
            horizontalSpacing = nodeWidth / 4;
            verticalSpacing = nodeHeight / 4;
            pressedDrawable.setBounds(0, 0, nodeWidth, nodeHeight);
            normalDrawable.setBounds(0, 0, nodeWidth, nodeHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pressedDrawable == null || normalDrawable == null)
            return;
        for (int i = 0; i < allCells.size(); i++) {
            Cell cell = allCells.get(i);
            paint.setColor(Color.BLACK);
            // Each cell is shifted by its column and row times node size plus spacing, e.g. row 1,
            // column 2 with 40 px nodes and 10 px gaps lands at (100, 50).
            int widthOffset = cell.getColumn() * nodeHeight
                    + cell.getColumn() * verticalSpacing;
            int heightOffset = cell.getRow() * nodeWidth + cell.getRow()
                    * horizontalSpacing;
            canvas.save();
            // Bounds start at 0,0, so translating inside save and restore places each node without
            // changing its bounds.
            canvas.translate(widthOffset, heightOffset);
            // With no selection every node is drawn normal.
            if (selectedCells != null) {
                if (selectedCells.contains(cell)) {
                    pressedDrawable.draw(canvas);
                } else {
                    normalDrawable.draw(canvas);
                }
            } else {
                normalDrawable.draw(canvas);
            }
            canvas.restore();
        }
    }

    public void setSelectedCells(List<Cell> selectedCells) {
        // The list is kept as given, so later changes the caller makes to it show on the next
        // redraw.
        this.selectedCells = selectedCells;
        if (allCells == null) {
            allCells = new ArrayList<Cell>();
            // Always nine cells from fixed bounds of 3, independent of rowCount and columnCount.
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    Cell cell = Cell.of(i, j);
                    allCells.add(cell);
                }
            }
        }
        invalidate();
    }
}
