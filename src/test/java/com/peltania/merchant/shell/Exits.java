package com.peltania.merchant.shell;

import java.security.Permission;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * While open, System.exit does not end the test JVM: it throws a SecurityException in the calling thread and the
 * status is kept, so a test can see that the app asked to exit.
 */
final class Exits implements AutoCloseable {

    final List<Integer> statuses = new CopyOnWriteArrayList<>();
    private final SecurityManager previous = System.getSecurityManager();

    @SuppressWarnings("removal")
    Exits() {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                statuses.add(status);
                throw new SecurityException("exit " + status);
            }
        });
    }

    @Override
    @SuppressWarnings("removal")
    public void close() {
        System.setSecurityManager(previous);
    }
}
