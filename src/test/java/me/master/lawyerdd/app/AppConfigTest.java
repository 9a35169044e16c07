/*
 * Checks AppConfig's role predicates against the user and saler types stored through Prefs. It
 * also checks the money, price, free-order, paper-type and year-month helpers.
 */
package me.master.lawyerdd.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import me.master.lawyerdd.utils.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    @Test
    public void rolesFollowTheStoredUserAndSalerTypes() {
        // Type 2 reads as a client who sees coupons but cannot share them, and type 3 as a client
        // sub-account.
        Prefs.setUserType("2");
        assertTrue(AppConfig.isUser());
        assertTrue(AppConfig.isShowCoupons());
        assertFalse(AppConfig.isShareCoupons());

        Prefs.setUserType("3");
        assertTrue(AppConfig.isUser() && AppConfig.isClientChildAccount());

        // Type 1 reads as a lawyer who is also a distributor employee, and not as a client.
        Prefs.setUserType("1");
        assertTrue(AppConfig.isLawyer() && AppConfig.isLawyerDistributorEmployee());
        assertFalse(AppConfig.isUser() || AppConfig.isShowCoupons());

        // With user type 6 and saler type 7, the account is an employee who can share coupons but
        // is not a distributor.
        Prefs.setUserType("6");
        Prefs.setSalerType("7");
        assertTrue(AppConfig.isEmployee() && AppConfig.isShareCoupons());
        assertFalse(AppConfig.isDistributor());

        // After logout no role predicate holds.
        Prefs.logout();
        assertFalse(AppConfig.isUser() || AppConfig.isLawyer() || AppConfig.isEmployee());
    }

    @Test
    public void moneyOrdersAndPapers() {
        // Amounts get two decimals, and an empty string formats as zero.
        assertEquals("12.50", AppConfig.formatMoney("12.5"));
        assertEquals("0.00", AppConfig.formatMoney(""));
        assertEquals("¥99.00", AppConfig.formatPriceWith$("99"));
        assertTrue(AppConfig.isFreeOrder("4"));
        assertFalse(AppConfig.isFreeOrder("3"));
        assertEquals("律师函", AppConfig.getPaperType("3"));
        // GregorianCalendar months are zero-based, so 11 is December.
        assertEquals("2026-12", AppConfig.nowYearMonth(new java.util.GregorianCalendar(2026, 11, 15)));
    }
}
