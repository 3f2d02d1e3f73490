/*
 * Declares nine app identifiers as bare enum constants, with no attached data or behavior.
 */
package com.lanrotro.advertisement.config

enum class APP {
    Cat,

    WelfareSauce,

    CallForHappy,

    V10Player,

    FreeCollarSkin,

    WelfareDuck,

    PiPiWorld,

    YellowEntityTest,

    SpendMoneyBecomeRichestMan,
}
