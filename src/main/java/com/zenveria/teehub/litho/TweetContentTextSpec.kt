/*
 * Renders a tweet's text plus one translation element chosen from the tweet and a translation
 * state: the translated text box, a progress spinner, or a tap-to-translate link. Tapping the link
 * runs onClickTranslate, which moves the state to translating, requests a translation, stores it
 * on the tweet and moves the state to translated, or back to none on failure. Each state change
 * goes through the generated TweetContentText.toggleTranslated, which rebuilds the layout, and
 * onCreateTransition animates those rebuilds once the state is set. The state codes are the
 * constants declared in TweetContentTextSpecKt.
 */
package com.zenveria.teehub.litho

import com.facebook.litho.Border
import com.facebook.litho.ClickEvent
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.StateValue
import com.facebook.litho.Transition
import com.facebook.litho.Transition.allLayout
import com.facebook.litho.Transition.parallel
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.OnCreateTransition
import com.facebook.litho.annotations.OnEvent
import com.facebook.litho.annotations.OnUpdateState
import com.facebook.litho.annotations.Param
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.State
import com.facebook.litho.widget.Progress
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaEdge.ALL
import com.facebook.yoga.YogaEdge.TOP
import com.zenveria.teehub.R
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.common.component.RoundCornerViewOutlineProvider
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.ResourceUtil
import java.util.Locale

@LayoutSpec
object TweetContentTextSpec {

  @OnCreateLayout
  fun onCreateLayout(c: ComponentContext,
    @Prop tweet: Tweet,
    @State translateState: Int?,
    @Prop(optional = true) textSize: Float): Component {

    val builder = Column.create(c)
        .paddingDip(TOP, 12F)
        .transitionKeyType(Transition.TransitionKeyType.GLOBAL)

    // Text is never smaller than 15 sp, so an unset or smaller size such as 12 renders at 15 sp
    // with a 21 sp line height.
    val finalTextSize = Math.max(textSize, 15F)
    val contentTextBuilder = Text.create(c)
        .text(tweet.spannableText)
        .textSizeSp(finalTextSize)
        .lineHeightSp(finalTextSize * 1.4F)
    contentTextBuilder.textColor(AppUIManager.uiProperty.textColor2)
    builder.child(contentTextBuilder)

    // Translated Tweet
    if (!tweet.translatedText.isNullOrEmpty()) {
      builder.child(
        Text.create(c)
          .text(tweet.translatedText)
          .border(
            Border.create(c)
              .radiusDip(5F)
              .color(ALL, AppUIManager.uiProperty.tertiaryBackgroundColor)
              .widthDip(ALL, 1F)
              .dashEffect(floatArrayOf(10F, 10F), 0F)
              .build()
          )
          .backgroundColor(AppUIManager.uiProperty.feedItemBgPressColor)
          .textSizeSp(14F)
          .lineHeightSp(14F * 1.4F)
          .marginDip(TOP, 10F)
          .paddingDip(ALL, 10F)
          .clipToOutline(true)
          .outlineProvider(RoundCornerViewOutlineProvider(5F))
          .textColor(AppUIManager.uiProperty.textColor3)
      )
    } else {
      // The initial null state, none and translated without text all fall to the else branch.
      when (translateState) {
        TWEET_TRANSLATED_STATE_TRANSLATING -> {
          builder.child(
            Progress.create(c)
              .widthDip(25F)
              .heightDip(25F)
              .marginDip(TOP, 5F)
              .color(AppUIManager.uiProperty.themeColor)
          )
        }
        else -> {
          // Offer translation only when the tweet's language differs from the app's
          tweet.lang?.let { Locale(it).language }?.apply {
            // Only the normalized language codes are compared; when tweet.lang is null no link is
            // added.
            if (this != ResourceUtil.language) {
              builder.child(
                  Text.create(c)
                      .text(ResourceUtil.getString(R.string.command_app_translate_tweet))
                      .textSizeSp(12F)
                      .paddingDip(TOP, 5F)
                      .textColor(AppUIManager.uiProperty.textColor3)
                      .clickHandler(TweetContentText.onClickTranslate(c))
              )
            }
          }
        }
      }
    }
    return builder.build()
  }

  @OnEvent(ClickEvent::class)
  fun onClickTranslate(c: ComponentContext, @Prop tweet: Tweet) {
    // The state is set before the request so the spinner replaces the link while the result is
    // pending.
    TweetContentText.toggleTranslated(c, TWEET_TRANSLATED_STATE_TRANSLATING)
    TwitterRequest.translateTweet(tweet)
        .subscribe({
          // The text must be on the tweet before the state change, because the rebuild reads
          // tweet.translatedText to show the box.
          tweet.translatedText = it.text
          TweetContentText.toggleTranslated(c, TWEET_TRANSLATED_STATE_TRANSLATED)
        }) {
          // On failure the state returns to none, so the link appears again and the user can
          // retry.
          TweetContentText.toggleTranslated(c, TWEET_TRANSLATED_STATE_NONE)
        }
  }

  @OnCreateTransition
  fun onCreateTransition(
    c: ComponentContext,
    @State translateState: Int?
  ): Transition? {
    // With no state set yet, the first layout is not animated; after any state change, all layout
    // changes animate in parallel.
    return when (translateState) {
      null -> null
      else -> parallel(allLayout())
    }
  }

  @OnUpdateState
  fun toggleTranslated(translateState: StateValue<Int>, @Param newTranslateState: Int) {
    // newTranslateState is one of the TWEET_TRANSLATED_STATE codes passed in by the generated
    // toggleTranslated call.
    translateState.set(newTranslateState)
  }
}
