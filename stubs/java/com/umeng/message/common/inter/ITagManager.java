/* Stand-in for the Umeng push SDK (not served): the result of a tag change. */
package com.umeng.message.common.inter;

public interface ITagManager {
    class Result {
        public String status;
        /**
         * How many more tags the device may take.
         */
        public int remain;

        public Result(String status, int remain) {
            this.status = status;
            this.remain = remain;
        }
    }
}
