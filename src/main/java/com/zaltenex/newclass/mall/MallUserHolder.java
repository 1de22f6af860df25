/*
 * Keeps one mall user in a static field shared across the process. getUser returns null until
 * setUser is called, and each setUser replaces the previous value. MallUser carries only a name;
 * MallUserBuilder holds that name and puts it into a new MallUser on every build call.
 */
package com.zaltenex.newclass.mall;

public class MallUserHolder {
    private static MallUser user;

    public static MallUser getUser() {
        return user;
    }

    public static void setUser(MallUser mMallUser) {
        user = mMallUser;
    }

    public static class MallUser {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public static class MallUserBuilder {
            private String name;

            public MallUserBuilder withName(String name) {
                this.name = name;
                return this;
            }

            public MallUser build() {
                MallUser user = new MallUser();
                user.setName(name);
                return user;
            }
        }
    }
}
