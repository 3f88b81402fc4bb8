// Stand-in for butterknife.Unbinder (ButterKnife 8+): returned by ButterKnife.bind, clears bindings.
package butterknife;

public interface Unbinder {
  void unbind();

  Unbinder EMPTY = new Unbinder() {
    @Override public void unbind() {
    }
  };
}
