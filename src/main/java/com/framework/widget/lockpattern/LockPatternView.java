/*
 * Tracks an unlock pattern drawn in one stroke on a 3x3 grid, and draws it. Touch events go
 * through hitCell to find an undrawn dot under the finger, and addCell and appendCell record that
 * dot in both the ordered pattern list and the drawn matrix, which are changed together. Each
 * added dot is reported to the listener. A down event clears any earlier pattern, and an up event
 * hands the finished pattern to the listener. onDraw paints the joined line and the lit dots in
 * the colour chosen by the DisplayMode.
 */
package com.framework.widget.lockpattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 grid of dots on which the user draws an unlock pattern by joining dots with one stroke.
 * The listener hears the start, each added dot, the finished pattern and a clear. The pattern
 * stays drawn (in the colour of its DisplayMode) until clearPattern().
 */
public class LockPatternView extends View {

    /** One dot of the grid. */
    public static final class Cell {
        /**
         * Every Cell comes from this table, which is built once, so two references to the same row
         * and column are the same object. List lookups such as contains rely on this, because Cell
         * has no equals.
         */
        private static final Cell[][] CELLS = new Cell[3][3];

        static {
            for (int r = 0; r < 3; r++) {
                for (int c = 0; c < 3; c++) {
                    CELLS[r][c] = new Cell(r, c);
                }
            }
        }

        private final int row;
        private final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        /** The shared cell of a row and column, each 0 to 2. */
        public static Cell of(int row, int column) {
            // A row or column outside 0 to 2 throws ArrayIndexOutOfBoundsException from the array
            // access.
            return CELLS[row][column];
        }

        @Override
        public String toString() {
            return "(row=" + row + ",clmn=" + column + ")";
        }
    }

    /** How the drawn pattern is shown. */
    public enum DisplayMode {
        /** as drawn, or accepted */
        Correct,
        /** rejected */
        Wrong
    }

    /** Hears the drawing of a pattern. */
    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    private static final int COLOR_IDLE = Color.parseColor("#D8D8D8");
    private static final int COLOR_CORRECT = Color.parseColor("#3D8AF7");
    private static final int COLOR_WRONG = Color.parseColor("#F2473A");

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    /**
     * Holds the cells in the order they were joined. There are at most nine, because hitCell never
     * returns a cell that is already drawn.
     */
    private final ArrayList<Cell> pattern = new ArrayList<Cell>(9);
    /**
     * Mirrors pattern by row and column, so hitCell and onDraw can test a dot without scanning the
     * list.
     */
    private final boolean[][] drawn = new boolean[3][3];
    private OnPatternListener onPatternListener;
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean inProgress;
    private boolean tactileFeedback = true;
    /**
     * The last finger position. While a stroke is in progress, the line is stretched from the last
     * dot to this point.
     */
    private float touchX = -1;
    private float touchY = -1;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * density);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3 * density);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        setClickable(true);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.onPatternListener = listener;
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        this.tactileFeedback = enabled;
    }

    /** Shows the current pattern as accepted or rejected. */
    public void setDisplayMode(DisplayMode mode) {
        this.displayMode = mode;
        invalidate();
    }

    /** Removes the drawn pattern. */
    public void clearPattern() {
        pattern.clear();
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                drawn[r][c] = false;
            }
        }
        // Clearing also drops a Wrong display, so the next stroke starts in the Correct colour.
        displayMode = DisplayMode.Correct;
        inProgress = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // When one side is unspecified it takes the other side's size, and the smaller of the two
        // is used for both. For example, exactly 300 wide and at most 500 high gives 300 by 300.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            h = w;
        }
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            w = h;
        }
        int size = Math.min(w, h);
        setMeasuredDimension(size, size);
    }

    private float cellSize() {
        // Returns the side of one grid cell inside the padding. It uses the shorter side so the
        // grid stays square: 300 px of content gives 100 px cells, and column 2 is then centred at
        // 250.
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        return getPaddingLeft() + cellSize() * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellSize() * (row + 0.5f);
    }

    /** The undrawn cell whose dot area holds the point, or null. */
    private Cell hitCell(float x, float y) {
        float size = cellSize();
        // The hit area has a radius of 35% of a cell, so neighbouring hit circles never overlap
        // and at most one cell can match. With 100 px cells, a touch within 35 px of a dot's
        // centre counts.
        float radius = size * 0.35f;
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                float dx = x - centerX(c);
                float dy = y - centerY(r);
                if (!drawn[r][c] && dx * dx + dy * dy <= radius * radius) {
                    return Cell.of(r, c);
                }
            }
        }
        return null;
    }

    private void addCell(Cell cell) {
        // A dot jumped over on a straight line between two dots is taken too.
        if (!pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            int dr = cell.getRow() - last.getRow();
            int dc = cell.getColumn() - last.getColumn();
            // A jump of two in a row or column, with the other difference zero or also two, passes
            // over a middle dot. From (0,0) to (2,2) the middle is (1,1), and from (0,0) to (0,2)
            // it is (0,1). A move from (0,0) to (2,1) has no middle dot.
            if ((Math.abs(dr) == 2 || dr == 0) && (Math.abs(dc) == 2 || dc == 0)) {
                int mr = last.getRow() + dr / 2;
                int mc = last.getColumn() + dc / 2;
                // A middle dot that is already in the pattern is not added again, so only the new
                // cell follows.
                if (!drawn[mr][mc]) {
                    appendCell(Cell.of(mr, mc));
                }
            }
        }
        appendCell(cell);
    }

    private void appendCell(Cell cell) {
        drawn[cell.getRow()][cell.getColumn()] = true;
        pattern.add(cell);
        if (tactileFeedback) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        if (onPatternListener != null) {
            onPatternListener.onPatternCellAdded(new ArrayList<Cell>(pattern));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // A new press wipes the previous pattern and its display mode, so a finished
                // pattern stays shown only until the next press.
                clearPattern();
                Cell cell = hitCell(x, y);
                // The stroke starts even when the press misses every dot. Dots are then picked up
                // as the finger moves onto them.
                inProgress = true;
                if (onPatternListener != null) {
                    onPatternListener.onPatternStart();
                }
                if (cell != null) {
                    addCell(cell);
                }
                touchX = x;
                touchY = y;
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (inProgress) {
                    // The historical points batched into this move are checked first and in order,
                    // so a quick swipe still collects each dot it crossed between frames, in the
                    // order it crossed them.
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        Cell cell = hitCell(event.getHistoricalX(i), event.getHistoricalY(i));
                        if (cell != null) {
                            addCell(cell);
                        }
                    }
                    Cell cell = hitCell(x, y);
                    if (cell != null) {
                        addCell(cell);
                    }
                    touchX = x;
                    touchY = y;
                    invalidate();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (inProgress) {
                    // Ending the stroke stops the trailing line but leaves the pattern drawn. A
                    // stroke that touched no dot is reported as cleared rather than detected.
                    inProgress = false;
                    invalidate();
                    if (onPatternListener != null) {
                        if (pattern.isEmpty()) {
                            onPatternListener.onPatternCleared();
                        } else {
                            onPatternListener.onPatternDetected(new ArrayList<Cell>(pattern));
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (inProgress) {
                    // A cancelled gesture throws the partial pattern away instead of reporting it.
                    clearPattern();
                    if (onPatternListener != null) {
                        onPatternListener.onPatternCleared();
                    }
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int active = displayMode == DisplayMode.Wrong ? COLOR_WRONG : COLOR_CORRECT;
        float size = cellSize();
        float dotRadius = size * 0.08f;
        float ringRadius = size * 0.3f;

        // The line is drawn before the dots, so the dots paint over its joints.
        if (!pattern.isEmpty()) {
            path.rewind();
            for (int i = 0; i < pattern.size(); i++) {
                Cell cell = pattern.get(i);
                float cx = centerX(cell.getColumn());
                float cy = centerY(cell.getRow());
                if (i == 0) {
                    path.moveTo(cx, cy);
                } else {
                    path.lineTo(cx, cy);
                }
            }
            if (inProgress) {
                // While the stroke is in progress, the path runs on from the last dot to the
                // finger.
                path.lineTo(touchX, touchY);
            }
            linePaint.setColor(active);
            canvas.drawPath(path, linePaint);
        }

        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                // Drawn dots take the active colour and get an outer ring. With 100 px cells that
                // is an 8 px dot inside a 30 px ring.
                int color = drawn[r][c] ? active : COLOR_IDLE;
                dotPaint.setColor(color);
                ringPaint.setColor(color);
                canvas.drawCircle(centerX(c), centerY(r), dotRadius, dotPaint);
                if (drawn[r][c]) {
                    canvas.drawCircle(centerX(c), centerY(r), ringRadius, ringPaint);
                }
            }
        }
    }
}
