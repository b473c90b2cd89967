package functions;

/** A callback given one list item. */
public interface ItemCallback<T, R> {
    R invoke(T item);
}
