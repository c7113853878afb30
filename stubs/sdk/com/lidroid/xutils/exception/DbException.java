/* Stand-in for xUtils 2 (DbUtils), which no registry serves: the exception its calls throw. */
package com.lidroid.xutils.exception;

public class DbException extends Exception {
    public DbException(Throwable cause) {
        super(cause);
    }
}
