package support;

/** Empty base that screens instantiate anonymously at construction; it holds nothing. */
public abstract class Holder {
}
