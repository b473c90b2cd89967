package ok;

/** kotlin.Lazy under its short name. */
public interface e<T> extends kotlin.Lazy<T> {
}
