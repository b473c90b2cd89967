package com.kika.modulesystem.workman;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a chain of steps, each in its WorkMode, passing each result to the next, then hands the
 * last result to a callback in its own mode. obtain(type) starts a chain whose input is null.
 */
public final class WorkMan {
    private static final WorkMan INSTANCE = new WorkMan();

    public interface Task<I, O> {
        O run(I input);
    }

    public interface Callback<T> {
        void onResult(T result);
    }

    public static WorkMan getInstance() {
        return INSTANCE;
    }

    public <T> Work<T> obtain(Class<T> type) {
        return new Work<>(new ArrayList<>());
    }

    public static final class Work<T> {
        private final List<Object[]> steps;

        Work(List<Object[]> steps) {
            this.steps = steps;
        }

        public <R> Work<R> next(WorkMode mode, Task<? super T, ? extends R> task) {
            List<Object[]> more = new ArrayList<>(steps);
            more.add(new Object[]{mode, task});
            return new Work<>(more);
        }

        public void submit(WorkMode mode, Callback<? super T> callback) {
            List<Object[]> all = new ArrayList<>(steps);
            all.add(new Object[]{mode, callback});
            runFrom(all, 0, null);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private static void runFrom(final List<Object[]> all, final int index, final Object input) {
            final Object[] step = all.get(index);
            ((WorkMode) step[0]).execute(new Runnable() {
                @Override
                public void run() {
                    if (index == all.size() - 1) {
                        ((Callback) step[1]).onResult(input);
                    } else {
                        runFrom(all, index + 1, ((Task) step[1]).run(input));
                    }
                }
            });
        }
    }
}
