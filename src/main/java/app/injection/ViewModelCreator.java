package app.injection;

public interface ViewModelCreator<T extends s1.K_2> {
    /**
     * Implementations return an instance of T built from the given handle.
     */
    T create(s1.A_2 handle);
}
