/*
 * Display calls the experience presenter makes: content, empty state, user data and menu setup.
 */
package com.lorrimex.thetribetalentmanagement.profile.experience;

import app.model.Employee;

public interface ExperienceView {
    void showContent();
    void showEmpty();
    void showUser(Employee user);
    void setupMenu();
}
