// Stand-in for kotlin ClassBasedDeclarationContainer.
package functionbase;

public interface ClassContainer {
    Class describedClass();
}
